/*
 * Sets the device music-stream volume from JavaScript through a single setSystemVolume action and
 * answers with an empty success.
 */
package com.velsanix.navigation.plugins.system;

import android.app.Activity;
import android.media.AudioManager;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CallbackContext;

import org.json.JSONArray;
import org.json.JSONException;

public class SystemVolume extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        if (action.equals("setSystemVolume")) {
            setSystemVolume(data.getDouble(0));
            callbackContext.success();
        } else {
            return false;
        }
        return true;
    }

    public void setSystemVolume(double volume) {
        Activity activity = cordova.getActivity();
        AudioManager am = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // volume is a fraction of the maximum, not a percentage: 0.5 with max 15 gives 7.5,
        // truncated to 7, and 1.0 gives the maximum.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(maxVolume*volume), 0);
    }

}
