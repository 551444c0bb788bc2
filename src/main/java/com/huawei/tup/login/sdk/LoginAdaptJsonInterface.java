package com.huawei.tup.login.sdk;

import com.google.gson.l;
import com.google.gson.m;
import com.huawei.tup.TUPInterfaceService;

/**
 * Process-wide holder for the service and an l configured once at construction.
 */
public class LoginAdaptJsonInterface {
    private static LoginAdaptJsonInterface Ins;
    private TUPInterfaceService ifService;
    private l ifGson;

    public LoginAdaptJsonInterface(TUPInterfaceService ifService) {
        this.ifService = ifService;
        m reg = new m();
        reg.c();
        ifGson = reg.a();
    }

    /**
     * Only the first call's service is kept; later arguments are ignored once Ins exists.
     */
    public static synchronized LoginAdaptJsonInterface getIns(TUPInterfaceService ifService) {
        if (null == Ins) {
            Ins = new LoginAdaptJsonInterface(ifService);
        }

        return Ins;
    }

    /**
     * Returns null until the one-argument getIns has run.
     */
    public static synchronized LoginAdaptJsonInterface getIns() {
        if (null == Ins) {
            return null;
        }

        return Ins;
    }

    public l getIfGson() {
        return ifGson;
    }

    public TUPInterfaceService getIfService() {
        return ifService;
    }
}
