/*
 * Holds a TUPInterfaceService and a Gson that leaves HTML characters unescaped, shared through one
 * lazily created static instance. getIns(service) creates it on the first call, and later calls
 * return that first instance and ignore their argument; getIns() never creates one and returns
 * null until the other has run.
 */
package com.huawei.tup.login.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.tup.TUPInterfaceService;

public class LoginAdaptJsonInterface {
    private static LoginAdaptJsonInterface Ins;
    private TUPInterfaceService ifService;
    private Gson ifGson;

    public LoginAdaptJsonInterface(TUPInterfaceService ifService) {
        this.ifService = ifService;
        GsonBuilder reg = new GsonBuilder();
        // Without this, Gson would write characters such as <, > and & as unicode escapes in the
        // JSON it produces.
        reg.disableHtmlEscaping();
        ifGson = reg.create();
    }

    public static synchronized LoginAdaptJsonInterface getIns(TUPInterfaceService ifService) {
        if (null == Ins) {
            Ins = new LoginAdaptJsonInterface(ifService);
        }

        return Ins;
    }

    public static synchronized LoginAdaptJsonInterface getIns() {
        if (null == Ins) {
            return null;
        }

        return Ins;
    }

    public Gson getIfGson() {
        return ifGson;
    }

    public TUPInterfaceService getIfService() {
        return ifService;
    }
}
