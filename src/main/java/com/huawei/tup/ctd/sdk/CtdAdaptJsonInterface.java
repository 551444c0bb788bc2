/*
 * Keeps one shared Gson, built with HTML escaping disabled, together with the TUPInterfaceService
 * that CTD commands go through.
 */
package com.huawei.tup.ctd.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.tup.TUPInterfaceService;

public class CtdAdaptJsonInterface {


    private static CtdAdaptJsonInterface Ins;

    private Gson ifGson;
    private TUPInterfaceService ifService;

    public CtdAdaptJsonInterface(TUPInterfaceService ifService){
        this.ifService = ifService;
        GsonBuilder gb = new GsonBuilder();
        gb.disableHtmlEscaping();
        this.ifGson = gb.create();
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their ifService
     * argument.
     */
    public static synchronized CtdAdaptJsonInterface getIns(TUPInterfaceService ifService){
        if(null == Ins){
            Ins = new CtdAdaptJsonInterface(ifService);
        }
        return Ins;
    }

    public Gson getIfGson() {
        return ifGson;
    }

    public TUPInterfaceService getIfService() {
        return ifService;
    }

    /**
     * Returns null until the one-argument getIns has run.
     */
    public static synchronized CtdAdaptJsonInterface getIns(){
        if(null == Ins){
            return null;
        }
        return Ins;
    }


}
