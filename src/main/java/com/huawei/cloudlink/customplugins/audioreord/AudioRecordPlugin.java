/*
 * Exposes audio recording to Cordova JavaScript through three actions: start recording to a file,
 * stop it, and report whether recording and storage permissions are held. execute saves the latest
 * args and callback in fields, which startRecord and the permission result handler read later. A
 * start without permissions therefore resumes in onRequestPermissionResult once the user answers.
 * While recording, a Timer polls the current recorder's amplitude and streams it as {"volume": n}
 * until stop cancels the timer.
 */
package com.huawei.cloudlink.customplugins.audioreord;

import android.Manifest;
import android.content.pm.PackageManager;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.media.audio.AudioRecordManager;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AudioRecordPlugin
 */
public class AudioRecordPlugin extends CordovaPlugin {

    private static final String ACTION_START_RECORD_AUDIO = "startRecordAudio";
    private static final String ACTION_STOP_RECORD_AUDIO = "stopRecordAudio";

    // 判断是否有相应权限
    private static final String ACTION_HAS_PERMISSION = "has_permission";
    private static final int BEGIN_RECORD_AUDIO_REQ_CODE = 0;
    private JSONArray args;
    private CallbackContext callbackContext;
    private AudioRecordManager audioRecordManger;
    private Timer timer;

    /**
     * check RECORD_AUDIO and WRITE_EXTERNAL_STORAGE permissions
     *
     * @return boolean true if permissions granted
     */
    private boolean hasPermission() {
        // Any exception from the permission check is swallowed and reported as false, so callers
        // then request permissions.
        boolean boolResult = false;

        try {
            boolResult = cordova.hasPermission(Manifest.permission.RECORD_AUDIO)
                    && cordova.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
        }

        return boolResult;
    }

    /**
     * request RECORD_AUDIO and WRITE_EXTERNAL_STORAGE permissions
     */
    private void requestPermission() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        cordova.requestPermissions(this, BEGIN_RECORD_AUDIO_REQ_CODE, permissions);
    }

    private void startRecord() {
        try {
            // Expects the first argument to be an object with a filePath string. A missing or
            // malformed one throws JSONException, which is answered with JSON_EXCEPTION below.
            JSONObject obj = args.getJSONObject(0);
            audioRecordManger = AudioRecordManager.getInstance(obj.getString("filePath"));
            audioRecordManger.start();

            if (timer == null) {
                timer = new Timer();
            }
            final TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (AudioRecordManager.getCurrentInstance() != null) {
                            double amplitude = AudioRecordManager.getCurrentInstance().getAmplitude();
                            JSONObject resultJson = new JSONObject();
                            resultJson.put("volume", amplitude);
                            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, resultJson);
                            // Keeping the callback lets the same JavaScript callback receive every
                            // later volume update, not only the first.
                            pluginResult.setKeepCallback(true);
                            // The task reads the callbackContext field when it runs, so updates go
                            // to whichever callback the most recent execute call stored.
                            callbackContext.sendPluginResult(pluginResult);
                        }
                    } catch (Exception e) {
                        LogUI.e("nativeSendAudioVolumeToJs exception=" + e.toString());
                    }
                }
            };
            // The first sample comes after 10 ms, then one every 500 ms. For example, about 20
            // volume messages arrive in 10 seconds.
            timer.schedule(task, 10, 500);
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
        }
    }

    private void stopRecordAudio() {
        if (audioRecordManger != null) {
            audioRecordManger.stop();
        }

        if (timer != null) {
            // cancel drops all scheduled tasks and a cancelled Timer cannot be reused, so the
            // field is cleared for startRecord to create a new one.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        this.args = args;
        if (action.equals(ACTION_START_RECORD_AUDIO)) {
            if (hasPermission()) {
                startRecord();
            } else {
                requestPermission();
            }
            // Returns true even when only a permission request was made; recording then starts
            // from onRequestPermissionResult.
            return true;
        } else if (action.equals(ACTION_STOP_RECORD_AUDIO)) {
            stopRecordAudio();
            return true;
        } else if (action.equals(ACTION_HAS_PERMISSION)) {
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, hasPermission());
            callbackContext.sendPluginResult(pluginResult);
            return true;
        }
        // false tells Cordova the action is not handled here.
        return false;
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] grantResults) {

        // Any single denial fails the whole start with an ERROR result. An empty results array
        // finds no denial, and recording starts.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                PluginResult mPlugResult = new PluginResult(PluginResult.Status.ERROR,
                        "User has denied permission");
                callbackContext.sendPluginResult(mPlugResult);
                return;
            }
        }

        // Permission is granted
        startRecord();
    }

}
