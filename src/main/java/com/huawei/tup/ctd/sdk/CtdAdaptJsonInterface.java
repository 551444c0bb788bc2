package com.huawei.tup.ctd.sdk;

import com.google.gson.l;
import com.google.gson.m;
import com.huawei.tup.TUPInterfaceService;

public class CtdAdaptJsonInterface {


    private static CtdAdaptJsonInterface Ins;

    private l ifGson;
    private TUPInterfaceService ifService;

    /**
     * Instances made directly with new are never the one getIns returns.
     */
    public CtdAdaptJsonInterface(TUPInterfaceService ifService){
        this.ifService = ifService;
        m gb = new m();
        gb.c();
        this.ifGson = gb.a();
    }

    /**
     * The argument is used only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static synchronized CtdAdaptJsonInterface getIns(TUPInterfaceService ifService){
        if(null == Ins){
            Ins = new CtdAdaptJsonInterface(ifService);
        }
        return Ins;
    }

    public l getIfGson() {
        return ifGson;
    }

    public TUPInterfaceService getIfService() {
        return ifService;
    }

    /**
     * Returns null until getIns(TUPInterfaceService) has run once.
     */
    public static synchronized CtdAdaptJsonInterface getIns(){
        if(null == Ins){
            return null;
        }
        return Ins;
    }


}
