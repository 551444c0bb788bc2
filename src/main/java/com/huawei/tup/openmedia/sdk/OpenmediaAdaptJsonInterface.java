/*
 * Holds one lazily created, shared instance that pairs the command service with a Gson configured
 * not to escape HTML characters, for other classes to reuse.
 */
package com.huawei.tup.openmedia.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.tup.TUPInterfaceService;

public class OpenmediaAdaptJsonInterface {

    private static OpenmediaAdaptJsonInterface Ins = null;

    private TUPInterfaceService ifService;

    private Gson ifGson;

    public OpenmediaAdaptJsonInterface(TUPInterfaceService tupInterfaceService) {
        ifService = tupInterfaceService;

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        ifGson = gsonBuilder.create();
    }

    /**
     * Only the first call creates the instance; later calls return it and ignore the service they
     * pass.
     */
    public static synchronized OpenmediaAdaptJsonInterface getIns(TUPInterfaceService ifService) {
        if(null == Ins){
            Ins = new OpenmediaAdaptJsonInterface(ifService);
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
     * Returns null until the instance has been created through the other getIns overload.
     */
    public static synchronized OpenmediaAdaptJsonInterface getIns() {
        if(null == Ins){
            return  null;
        }

        return Ins;
    }

}
