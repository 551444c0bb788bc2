/*
 * Gives the app a single entry point for the media engine, where each command builds a request
 * object, serialises it, passes it to the service's CallCMD, parses the reply, logs a nonzero
 * result and returns the reply or its code. The JSON helper is assigned only in openmediaInit, so
 * every other command method depends on openmediaInit having run first. The three mediaSet*Info
 * setters store configuration that openmediaInit reads when it builds its log, support-log and
 * init requests, so they must be called before it. The constructor loads a native library and
 * passes the Android context to the audio device before any command runs.
 */
package com.huawei.tup.openmedia.sdk;

import android.content.Context;
import android.util.Log;

import com.huawei.AudioDeviceAndroid;
import com.huawei.tup.TUPCommonResponse;
import com.huawei.tup.TUPInterfaceService;
import com.huawei.tup.openmedia.OpenmediaEndPlayFile;
import com.huawei.tup.openmedia.OpenmediaEndPlayFileInfo;
import com.huawei.tup.openmedia.OpenmediaGetAudioRoute;
import com.huawei.tup.openmedia.OpenmediaGetMicLevel;
import com.huawei.tup.openmedia.OpenmediaInit;
import com.huawei.tup.openmedia.OpenmediaInitInfo;
import com.huawei.tup.openmedia.OpenmediaLogInfo;
import com.huawei.tup.openmedia.OpenmediaPlayFile;
import com.huawei.tup.openmedia.OpenmediaPlayFileInfo;
import com.huawei.tup.openmedia.OpenmediaRecordInfo;
import com.huawei.tup.openmedia.OpenmediaSetAudioRoute;
import com.huawei.tup.openmedia.OpenmediaSetLog;
import com.huawei.tup.openmedia.OpenmediaSetMobileEnableAudioRoute;
import com.huawei.tup.openmedia.OpenmediaSetSupportLog;
import com.huawei.tup.openmedia.OpenmediaStartRecord;
import com.huawei.tup.openmedia.OpenmediaStopRecord;
import com.huawei.tup.openmedia.OpenmediaSupportLogInfo;
import com.huawei.tup.openmedia.OpenmediaUninit;

public class TupOpenmediaManager {

    private static TupOpenmediaManager Ins = null;

    private TupOpenmediaNotify notify = null;

    private Context context = null;
    /**
     * Assigned in openmediaInit and read by every command method; it is null until then.
     */
    private OpenmediaAdaptJsonInterface jsonIf;
    private OpenmediaInitInfo openmediaInitInfo;
    private OpenmediaLogInfo openmediaLogInfo;
    private OpenmediaSupportLogInfo openmediaSupportLogInfo;
    /**
     * The native library is loaded and the context is handed to the audio device here, before the
     * shared instance can be used for any command.
     */
    public TupOpenmediaManager(TupOpenmediaNotify notify, Context context) {
        System.loadLibrary("HME-Audio");
        this.context = context;
        this.notify = notify;
        AudioDeviceAndroid.SetContext(context);
    }

    /**
     * The first call fixes the notify object and context; later calls return the same instance and
     * ignore their arguments.
     */
    public static synchronized TupOpenmediaManager getIns(TupOpenmediaNotify notify, Context context) {
        if(null == Ins) Ins = new TupOpenmediaManager(notify, context);

        return Ins;
    }

    /**
     * Only stores the reference; it is read when openmediaInit builds its init request, so a later
     * change has no effect until init runs again.
     */
    public void mediaSetInitInfo(OpenmediaInitInfo initInfo) {
        openmediaInitInfo = initInfo;
    }

    public void mediaSetLogInfo(OpenmediaLogInfo logInfo) {
        openmediaLogInfo = logInfo;
    }

    public void mediaSetSupportLogInfo(OpenmediaSupportLogInfo supportLogInfo) {
        openmediaSupportLogInfo = supportLogInfo;
    }

    /**
     * Returns the service's result code, where 0 counts as success; any other value is also
     * written to the error log.
     */
    public int openmediaEndPlayFile(OpenmediaEndPlayFileInfo openmediaEndPlayFileInfo){
        OpenmediaEndPlayFile openmediaEndPlayFile = new OpenmediaEndPlayFile(openmediaEndPlayFileInfo);
        String jsonString = jsonIf.getIfGson().toJson(openmediaEndPlayFile);
        String jsonRespString = jsonIf.getIfService().CallCMD(jsonString);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(jsonRespString, TUPCommonResponse.class);

        if (0 != response.getResult()) {
            Log.e("huawei sdk", "mediaEndPlayFile failed. result = " + response.getResult());
        }

        return  response.getResult();
    }

    /**
     * The full response is returned even when its result is nonzero, so callers must check the
     * result field before trusting the route value.
     */
    public OpenmediaGetAudioRoute.Response openmediaGetAudioRoute() {
        OpenmediaGetAudioRoute openmediaGetAudioRoute = new OpenmediaGetAudioRoute();
        String jsonString = jsonIf.getIfGson().toJson(openmediaGetAudioRoute);
        String jsonRespString = jsonIf.getIfService().CallCMD(jsonString);
        OpenmediaGetAudioRoute.Response response = jsonIf.getIfGson().fromJson(jsonRespString, OpenmediaGetAudioRoute.Response.class);

        if (0 != response.result) {
            Log.e("huawei sdk", "mediaGetAudioRoute failed. result = " + response.result);
        }

        return response;
    }

    public OpenmediaGetMicLevel.Response openmediaGetMicLevel() {
        OpenmediaGetMicLevel openmediaGetMicLevel = new OpenmediaGetMicLevel();
        String jsonString = jsonIf.getIfGson().toJson(openmediaGetMicLevel);
        String jsonRespString = jsonIf.getIfService().CallCMD(jsonString);
        OpenmediaGetMicLevel.Response response = jsonIf.getIfGson().fromJson(jsonRespString, OpenmediaGetMicLevel.Response.class);

        if (0 != response.result) {
            Log.e("huawei sdk", "mediaMicLevel failed. result = " + response.result);
        }

        return response;
    }

    /**
     * Runs five steps in a fixed order: it registers the callback adapter, obtains the shared JSON
     * helper, sends the log settings, sends the support-log settings and finally sends init. The
     * first nonzero result from either log step stops the sequence and is returned, so init is
     * never sent after a failed log setup. On full success it returns init's own code, for example
     * 0.
     */
    public int openmediaInit(TUPInterfaceService ifService) {
        // callback
        OpenmediaCallbackAdapt.getMediaNotifyIns().setMediaNotify(notify);
        ifService.setOpenmediaCallback(OpenmediaCallbackAdapt.getMediaNotifyIns());

        // json interface
       jsonIf = OpenmediaAdaptJsonInterface.getIns(ifService);

        // Media set log
        OpenmediaSetLog openmediaSetLog = new OpenmediaSetLog(openmediaLogInfo);
        String jsonString = jsonIf.getIfGson().toJson(openmediaSetLog);
        String jsonRespString = jsonIf.getIfService().CallCMD(jsonString);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(jsonRespString, TUPCommonResponse.class);

        if (0 != response.getResult()) {
            Log.e("huawei sdk", "mediaSetLog failed. result = " + response.getResult());
            return response.getResult();
        }

        // Media set support log
        OpenmediaSetSupportLog openmediaSetSupportLog = new OpenmediaSetSupportLog(openmediaSupportLogInfo);
        jsonString = jsonIf.getIfGson().toJson(openmediaSetSupportLog);
        jsonRespString = jsonIf.getIfService().CallCMD(jsonString);
        response = jsonIf.getIfGson().fromJson(jsonRespString, TUPCommonResponse.class);

        if (0 != response.getResult()) {
            Log.e("huawei sdk", "mediaSetSupportLog failed. result = " + response.getResult());
            return response.getResult();
        }

        // Media init
        OpenmediaInit openmediaInit = new OpenmediaInit(openmediaInitInfo);
        jsonString = jsonIf.getIfGson().toJson(openmediaInit);
        jsonRespString = jsonIf.getIfService().CallCMD(jsonString);
        response = jsonIf.getIfGson().fromJson(jsonRespString, TUPCommonResponse.class);

        if (0 != response.getResult()) {
            Log.e("huawei sdk", "mediaInit failed. result = " + response.getResult());
        }

        return response.getResult();
    }

    public OpenmediaPlayFile.Response openmediaPlayFile(OpenmediaPlayFileInfo openmediaPlayFileInfo) {
        OpenmediaPlayFile openmediaPlayFile = new OpenmediaPlayFile(openmediaPlayFileInfo);
        String jsonString = jsonIf.getIfGson().toJson(openmediaPlayFile);
        String jsonRespString = jsonIf.getIfService().CallCMD(jsonString);
        OpenmediaPlayFile.Response response = jsonIf.getIfGson().fromJson(jsonRespString, OpenmediaPlayFile.Response.class);

        if (0 != response.result) {
            Log.e("huawei sdk", "mediaPlayFile failed. result = " + response.result);
        }

        return response;
    }

    /**
     * The route value is passed through unchanged; the reply carries only a result code.
     */
    public int openmediaSetAudioRoute(int audioRoute) {
        OpenmediaSetAudioRoute openmediaSetAudioRoute = new OpenmediaSetAudioRoute(audioRoute);
        String jsonString = jsonIf.getIfGson().toJson(openmediaSetAudioRoute);
        String jsonRespString = jsonIf.getIfService().CallCMD(jsonString);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(jsonRespString, TUPCommonResponse.class);

        if (0 != response.getResult()) {
            Log.e("huawei sdk", "mediaSetAudioRoute failed. result = " + response.getResult());
        }

        return response.getResult();
    }

    /**
     * Same request/reply pattern as setting the route, but the request carries an on/off flag
     * instead of a route value.
     */
    public int openmediaSetMobileEnableAudioRoute(boolean enableAudioRoute) {
        OpenmediaSetMobileEnableAudioRoute openmediaSetAudioRoute = new OpenmediaSetMobileEnableAudioRoute(enableAudioRoute);
        String jsonString = jsonIf.getIfGson().toJson(openmediaSetAudioRoute);
        String jsonRespString = jsonIf.getIfService().CallCMD(jsonString);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(jsonRespString, TUPCommonResponse.class);

        if (0 != response.getResult()) {
            Log.e("huawei sdk", "mediaSetAudioRoute failed. result = " + response.getResult());
        }

        return response.getResult();
    }

    public int openmediaStartRecord(OpenmediaRecordInfo openmediaRecordInfo) {
        OpenmediaStartRecord openmediaStartRecord = new OpenmediaStartRecord(openmediaRecordInfo);

        String jsonString = jsonIf.getIfGson().toJson(openmediaStartRecord);
        String jsonRespString = jsonIf.getIfService().CallCMD(jsonString);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(jsonRespString, TUPCommonResponse.class);

        if (0 != response.getResult()) {
            Log.e("huawei sdk", "mediaStartRecord failed. result = " + response.getResult());
        }

        return response.getResult();
    }

    /**
     * Takes the same info type as starting a recording, and its request is built from it in the
     * same way.
     */
    public int openmediaStopRecord(OpenmediaRecordInfo openmediaRecordInfo) {
        OpenmediaStopRecord openmediaStopRecord = new OpenmediaStopRecord(openmediaRecordInfo);

        String jsonString = jsonIf.getIfGson().toJson(openmediaStopRecord);
        String jsonRespString = jsonIf.getIfService().CallCMD(jsonString);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(jsonRespString, TUPCommonResponse.class);

        if (0 != response.getResult()) {
            Log.e("huawei sdk", "mediaStopRecord failed. result = " + response.getResult());
        }

        return response.getResult();
    }

    /**
     * Sends uninit only; jsonIf and the stored info objects are kept, so openmediaInit can be
     * called again later.
     */
    public int openmediaUninit() {
        OpenmediaUninit openmediaUninit = new OpenmediaUninit();
        String jsonString = jsonIf.getIfGson().toJson(openmediaUninit);
        String jsonRespString = jsonIf.getIfService().CallCMD(jsonString);
        TUPCommonResponse response = jsonIf.getIfGson().fromJson(jsonRespString, TUPCommonResponse.class);

        if (0 != response.getResult()) {
            Log.e("huawei sdk", "mediaUninit failed. result = " + response.getResult());
        }

        return response.getResult();
    }

    /**
     * Package-private accessor that returns null until the public getIns has created the instance.
     */
    static synchronized TupOpenmediaManager getIns() {
        return Ins;
    }
}
