/*
 * Turns each media command object into JSON with one shared Gson, sends it through the service's
 * CallCMD and parses the reply string back into that command's response type. The constructor also
 * hands the notification callback to the same service, so events can arrive as soon as the object
 * exists. The methods hold no state beyond the service and the Gson instance, and they can be
 * called in any order the service accepts. Commands whose reply carries only a result code use
 * TUPCommonResponse; the mic-level and play-file commands use their own nested Response classes.
 */
package com.huawei.tup.openmedia;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.tup.TUPCommonResponse;
import com.huawei.tup.TUPInterfaceService;

public class OpenmediaInterface {
    private TUPInterfaceService ifService;
    private Gson ifGson;
    /**
     * Registers the callback on the service before any command is sent, so notifications raised by
     * the first command can already be delivered.
     */
    public OpenmediaInterface(TUPInterfaceService tupInterfaceService, OpenmediaNotifyCallback openmediaNotifyCallback) {
        ifService = tupInterfaceService;
        ifService.setOpenmediaCallback(openmediaNotifyCallback);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        ifGson = gsonBuilder.create();
    }

    /**
     * Returns the parsed common response, whose result code reports success or failure; nothing is
     * checked or logged here.
     */
    public TUPCommonResponse Endplayfile(OpenmediaEndPlayFile Endplayfile) {
        // Transform obj to jsonString
        String jsonString;
        jsonString = ifGson.toJson(Endplayfile);

        String jsonRespString = ifService.CallCMD(jsonString);

        // If CallCMD returns null, Gson's fromJson returns null, so this method then returns null
        // instead of a response object.
        TUPCommonResponse response = ifGson.fromJson(jsonRespString, TUPCommonResponse.class);

        return response;
    }

    /**
     * The reply is parsed into the nested Response type, which carries the level reading as well
     * as the result code.
     */
    public OpenmediaGetMicLevel.Response Getmiclevel(OpenmediaGetMicLevel Getmiclevel) {
        // Transform obj to jsonString
        String jsonString;
        jsonString = ifGson.toJson(Getmiclevel);

        String jsonRespString = ifService.CallCMD(jsonString);

        OpenmediaGetMicLevel.Response response = ifGson.fromJson(jsonRespString, OpenmediaGetMicLevel.Response.class);

        return response;
    }

    /**
     * Sends the init command as built by the caller; any log setup the caller wants applied first
     * has to be sent through Setlog and Setsupportlog before this.
     */
    public TUPCommonResponse Init(OpenmediaInit Init) {
        // Transform obj to jsonString
        String jsonString;
        jsonString = ifGson.toJson(Init);

        String jsonRespString = ifService.CallCMD(jsonString);

        TUPCommonResponse response = ifGson.fromJson(jsonRespString, TUPCommonResponse.class);

        return response;
    }

    /**
     * Parses the reply into the play-file Response type rather than the common response, so its
     * extra fields reach the caller.
     */
    public OpenmediaPlayFile.Response Playfile(OpenmediaPlayFile Playfile) {
        // Transform obj to jsonString
        String jsonString;
        jsonString = ifGson.toJson(Playfile);

        String jsonRespString = ifService.CallCMD(jsonString);

        OpenmediaPlayFile.Response response = ifGson.fromJson(jsonRespString, OpenmediaPlayFile.Response.class);

        return response;
    }

    public TUPCommonResponse Setlog(OpenmediaSetLog Setlog) {
        // Transform obj to jsonString
        String jsonString;
        jsonString = ifGson.toJson(Setlog);

        String jsonRespString = ifService.CallCMD(jsonString);

        TUPCommonResponse response = ifGson.fromJson(jsonRespString, TUPCommonResponse.class);

        return response;
    }

    public TUPCommonResponse Setsupportlog(OpenmediaSetSupportLog Setsupportlog) {
        // Transform obj to jsonString
        String jsonString;
        jsonString = ifGson.toJson(Setsupportlog);

        String jsonRespString = ifService.CallCMD(jsonString);

        TUPCommonResponse response = ifGson.fromJson(jsonRespString, TUPCommonResponse.class);

        return response;
    }

    public TUPCommonResponse Startrecord(OpenmediaStartRecord Startrecord) {
        // Transform obj to jsonString
        String jsonString;
        jsonString = ifGson.toJson(Startrecord);

        String jsonRespString = ifService.CallCMD(jsonString);

        TUPCommonResponse response = ifGson.fromJson(jsonRespString, TUPCommonResponse.class);

        return response;
    }

    public TUPCommonResponse Stoprecord(OpenmediaStopRecord Stoprecord) {
        // Transform obj to jsonString
        String jsonString;
        jsonString = ifGson.toJson(Stoprecord);

        String jsonRespString = ifService.CallCMD(jsonString);

        TUPCommonResponse response = ifGson.fromJson(jsonRespString, TUPCommonResponse.class);

        return response;
    }

    /**
     * Sends the uninit command; the service and the Gson instance stay held, so the same object
     * can send further commands afterwards.
     */
    public TUPCommonResponse Uninit(OpenmediaUninit Uninit) {
        // Transform obj to jsonString
        String jsonString;
        jsonString = ifGson.toJson(Uninit);

        String jsonRespString = ifService.CallCMD(jsonString);

        TUPCommonResponse response = ifGson.fromJson(jsonRespString, TUPCommonResponse.class);

        return response;
    }

}
