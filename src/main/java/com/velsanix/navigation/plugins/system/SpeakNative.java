/*
 * Bridges JavaScript calls to an iFlytek cloud speech synthesizer and to the device's music-stream
 * volume. execute dispatches on the action name. init reads app metadata through initAppInfo, then
 * builds and configures the synthesizer in setParms, which must happen before speak uses it. speak
 * starts an utterance whose listener reports completion to the callback saved by init or speak.
 * The static silence flag, set by silence, makes each speech progress callback force the music
 * stream back to zero.
 */
package com.velsanix.navigation.plugins.system;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CallbackContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeakNative extends CordovaPlugin {

    // 语音合成对象
    SpeechSynthesizer mTts = null;

    /**
     * Last callback from init or speak; fireEndEvent reports to it when an utterance completes.
     */
    private CallbackContext callbackContext = null;

	/**
	 * 初始化监听
	 */
	private InitListener mTtsInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
		}
	};

    /**
     * Static, so the flag is shared by every instance of this plugin in the process; it is true
     * between silence(true) and silence(false).
     */
    private static boolean slienceFlag = false;

    /**
     * 合成回调监听
     */
    private SynthesizerListener mSynListener = new SynthesizerListener() {

        @Override
        public void onCompleted(SpeechError error) {
            Log.e("speak", "speak execute onCompleted error=" + (error != null ? error.getMessage() : null));
            // Sent whether or not synthesis ended with an error; the error message is only logged.
            fireEndEvent(callbackContext, "end");
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onBufferProgress(int progress, int beginPos, int endPos,
                                     String info) {
        }

        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakProgress(int progress, int beginPos, int endPos) {
            // Runs on each progress tick, so while silenced the music stream is set back to zero
            // again and again as speech advances.
            if (slienceFlag) {
                setSystemVolume(0);
            }
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void fireEndEvent(CallbackContext callbackContext, String jsonString) {
        //定义radioobjet json对象
        JSONObject radioObject = new JSONObject();
        //将jsonString 赋值给 type
        try {
            // A put failure is ignored, and an object without a type key is still sent.
            radioObject.put("type", jsonString);
        } catch (JSONException e) {
        }
        // Cordova's success closes the callback unless keep-callback is set, so each saved context
        // gets at most one result.
        callbackContext.success(radioObject);
    }

    /**
     * 获取合成资源路径
     */
    private String getResourcePath(Context context) {
        // Joins the shared engine resource and the speaker resource from assets with ";", giving
        // "common-path;speaker-path".
        StringBuffer tempBuffer = new StringBuffer();
        // 合成通用资源
        tempBuffer.append(ResourceUtil.generateResourcePath(context,
                ResourceUtil.RESOURCE_TYPE.assets, "tts/common.jet"));
        tempBuffer.append(";");
        // 发音人资源
        tempBuffer.append(ResourceUtil.generateResourcePath(context,
                ResourceUtil.RESOURCE_TYPE.assets, "tts/" + "xiaoyan" + ".jet"));
        return tempBuffer.toString();
    }

    /**
     * Cached by initAppInfo; voice becomes the appid passed to SpeechUtility in setParms.
     */
    String voice = "";
    String indoor_nvi = "";
    String appver = "";
    String pkg = "";
    String appname = "";

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext)
            throws JSONException {
        Log.e("speak", "speak execute action:" + action);
        // Stored only for init and speak, so the end event of a running utterance goes to the
        // context that started it.
        if (action.equals("init") || action.equals("speak")) {
            this.callbackContext = callbackContext;
        }
        // init must come before speak, since mTts is only created here through setParms.
        if (action.equals("init")) {
            initAppInfo();
            setParms(data.getJSONObject(0));
        } else if (action.equals("speak")) {
            String text = data.getJSONObject(0).getString("text");
            // Nothing is answered now; the reply comes later through mSynListener when the
            // utterance completes.
            mTts.startSpeaking(text, mSynListener);
        } else if (action.equals("cancel")) {
            // Releases the synthesizer without answering the callback; init builds a new one
            // through setParms.
            mTts.destroy();
        } else if (action.equals("silence")) {
            silence(data.getJSONObject(0));
        } else if (action.equals("setSystemVolume")) {
            // The argument is a percentage of the maximum music volume, for example 50.
            setSystemVolume(data.getDouble(0));
        } else if (action.equals("getSystemVolume")) {
            int ret = getSystemVolume();
            callbackContext.success(ret);
        } else {
            // Cordova treats false as an unknown action and reports that to JavaScript.
            return false;
        }

        return true;
    }

    public String getAppName() {
        String versionName = "";
        Activity activity = cordova.getActivity();
        try {
            // Reads the display label of this app's own package; if the lookup fails, the empty
            // string is returned.
            versionName = activity.getPackageManager().getPackageInfo(activity.getApplicationContext().getPackageName(),
                    0).applicationInfo.loadLabel(activity.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public String getAppPakageName() {
        String versionName = "";
        Activity activity = cordova.getActivity();
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getApplicationContext().getPackageName(), 0)
                    .packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public String getAppVersion() {
        String versionName = "";
        Activity activity = cordova.getActivity();
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getApplicationContext().getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public String getIndoorNaviMetaData() {
        String indoornavidatakey = "";
        Activity activity = cordova.getActivity();
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            // Any failure, including a missing metaData bundle, is caught and leaves the empty
            // string; an absent key yields null.
            indoornavidatakey = appInfo.metaData.getString("INDOOR_NAVI_SDK_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return indoornavidatakey;
    }

    // 返回音量值
    public int getSystemVolume() {
        Activity activity = cordova.getActivity();
        AudioManager am = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Percent of the maximum, truncated: current 7 of max 15 gives 46.66, then 46.
        return (int) ((float) currentVolume / maxVolume * 100);
    }

    public String getVoiceMetaData() {
        String voicedatakey = "";
        Activity activity = cordova.getActivity();
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            voicedatakey = appInfo.metaData.getString("VOICE_SDK_KEY");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return voicedatakey;
    }

    public void initAppInfo() {
        // Each field is fetched only while it is null or empty, so later init calls reuse the
        // cached values.
        if (voice == null || voice.length() < 1) {
            voice = getVoiceMetaData();
        }

        if (indoor_nvi == null || indoor_nvi.length() < 1) {
            indoor_nvi = getIndoorNaviMetaData();
        }

        if (appver == null || appver.length() < 1) {
            appver = getAppVersion();
        }

        if (pkg == null || pkg.length() < 1) {
            pkg = getAppPakageName();
        }

        if (appname == null || appname.length() < 1) {
            appname = getAppName();
        }
        Log.e("speak", "ver=" + appver + ",pkg=" + pkg + ",appname=" + appname);
    }

    /**
     * 设置合成参数
     */
    public void setParms(JSONObject ob) {
        Activity activity = cordova.getActivity();
        // Uses the cached voice key from initAppInfo as the appid, which is why execute calls
        // initAppInfo first.
        String initvoice = "appid=" + voice + ",engine_mode=auto";
        SpeechUtility.createUtility(activity, initvoice);
        // 初始化语音
        mTts = SpeechSynthesizer.createSynthesizer(activity, mTtsInitListener);
        mTts.setParameter("engine_type", "cloud");
        String voice_name = "xiaoyan";
        String speed = "50";
        String pitch = "50";
        String KEY_REQUEST_FOCUS = "true";
        // Keys are read in order, and the first missing one stops the rest: if SPEED is absent,
        // voice_name comes from ob while speed, pitch and focus keep "50", "50" and "true".
        try {
            voice_name = ob.getString("VOICE_NAME");
            speed = ob.getString("SPEED");
            pitch = ob.getString("PITCH");
            KEY_REQUEST_FOCUS = ob.getString("KEY_REQUEST_FOCUS");
        } catch (JSONException e) {

        }
        mTts.setParameter("voice_name", voice_name);// 语音角色
        mTts.setParameter("pitch", pitch);// 语调
        mTts.setParameter("speed", speed);// 语音合成率
        // "3" is the numeric value of AudioManager.STREAM_MUSIC, the same stream the volume
        // methods read and set.
        mTts.setParameter("stream_type", "3");
        mTts.setParameter("request_audio_focus", KEY_REQUEST_FOCUS);
        int sysvu = getSystemVolume();
        // Replies to init with the current volume percentage, computed as in getSystemVolume.
        callbackContext.success(sysvu);
    }

    /**
     * 设置音量
     */
    public void setSystemVolume(double volume) {
        Activity activity = cordova.getActivity();
        AudioManager am = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // volume is a percentage, truncated to a stream index: 50 with max 15 gives 7.5, then 7.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * (volume / 100.0)), 0);
    }

    public void silence(JSONObject ob) {
        Activity activity = cordova.getActivity();
        AudioManager am = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
        try {
            // A missing silence key throws and is only logged, leaving the volume and the flag
            // unchanged.
            boolean v = ob.getBoolean("silence");
            if (v) {
                am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                slienceFlag = true;
            } else {
                // systemVolume is a raw stream index, not a percentage, and is set as given.
                int val = ob.getInt("systemVolume");
                am.setStreamVolume(AudioManager.STREAM_MUSIC, val, 0);
                slienceFlag = false;
            }
        } catch (JSONException e) {
            Log.e("speak", "silence err");
            e.printStackTrace();
        }
    }
}
