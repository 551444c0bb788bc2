/*
 * Wraps a TUP interface service for CTD commands. The constructor registers the notify callback
 * and builds a Gson without HTML escaping. Each method serializes its request object, sends it
 * with CallCMD and returns the parsed TUPCommonResponse whole, not only its result code. Instances
 * are not shared; each caller constructs its own.
 */
package com.huawei.tup.ctd;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.tup.TUPCommonResponse;
import com.huawei.tup.TUPInterfaceService;

/**
 * CTD接口
 */
public class CtdInterface
{

    /** ifService */
    private TUPInterfaceService ifService = null;

    /** ifGson */
    private Gson ifGson = null;

    /**
     * 构造方法
     * 
     * @param tupIFService
     *            TUPInterfaceService
     * @param callback
     *            CtdNotifyCallback
     */
    public CtdInterface(TUPInterfaceService tupIFService, CtdNotifyCallback callback)
    {
        this.ifService = tupIFService;
        // Registers the callback at construction, before any request can be sent through this
        // instance.
        this.ifService.setCtdCallback(callback);

        GsonBuilder jBuilder = new GsonBuilder();
        // Keeps characters such as <, > and = unescaped in outgoing JSON.
        jBuilder.disableHtmlEscaping();
        this.ifGson = jBuilder.create();
    }

    public TUPCommonResponse EndCall(CtdEndCall endCall)
    {
        String request = this.ifGson.toJson(endCall);
        String response = ifService.CallCMD(request);
        // Gson returns null for an empty reply, so callers may receive null here.
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse Init(CtdInit init)
    {
        String request = this.ifGson.toJson(init);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse LogStart(CtdLogStart logStart)
    {
        String request = this.ifGson.toJson(logStart);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse LogStop(CtdLogStop logStop)
    {
        String request = this.ifGson.toJson(logStop);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse SetProxy(CtdSetProxy proxy)
    {
        String request = this.ifGson.toJson(proxy);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse SetServerParam(CtdSetServerParam serverParam)
    {
        String request = this.ifGson.toJson(serverParam);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse StartCall(CtdStartCall startCall)
    {
        String request = this.ifGson.toJson(startCall);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

    public TUPCommonResponse Uninit(CtdUninit unInit)
    {
        String request = this.ifGson.toJson(unInit);
        String response = ifService.CallCMD(request);
        return ifGson.fromJson(response, TUPCommonResponse.class);
    }

}
