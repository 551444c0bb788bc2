/*
 * Runs the SpeakNative Cordova plugin's init, speak and getSystemVolume actions against one
 * activity's audio service. The music stream is first set to 7 of its 15 steps, so the volume the
 * plugin reports can be checked. Each action's results go to its own Recorder. Speech completion
 * is delivered on the main looper, so the test idles it before checking the speak callback.
 */
package com.velsanix.navigation.plugins.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** M5: the indoor map page speaks its directions through the SpeakNative plugin. */
@RunWith(RobolectricTestRunner.class)
public class SpeakNativeTest {

    /**
     * Keeps each PluginResult sent for one action, in order, without parsing the message.
     */
    static class Recorder extends CallbackContext {
        final List<PluginResult> results = new ArrayList<>();

        Recorder() {
            super("SpeakNative1", null);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            results.add(result);
        }
    }

    @Test
    public void initReportsVolumeAndSpeechEndsWithEndEvent() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream to 7 with no flags, so there is no UI or sound side effect.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // Confirms the maximum is 15, which the expected value below depends on.
        assertEquals(15, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        SpeakNative plugin = new SpeakNative();
        plugin.privateInitialize("SpeakNative", new CordovaInterfaceImpl(activity), null, new CordovaPreferences());

        Recorder init = new Recorder();
        // init takes a JSON object naming the voice to use.
        assertTrue(plugin.execute("init", new JSONArray().put(new JSONObject().put("VOICE_NAME", "xiaoyan")), init));
        // 7 of 15 steps
        assertEquals("46", init.results.get(0).getMessage());

        Recorder speak = new Recorder();
        plugin.execute("speak", new JSONArray().put(new JSONObject().put("text", "前方左转")), speak);
        // the page asks for the volume while the sentence is still being spoken
        plugin.execute("getSystemVolume", new JSONArray(), new Recorder());
        // The end-of-speech result is posted to the main looper, so it is not there until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // The speak callback's first result is an OK whose JSON message has type "end", even
        // though a volume request came in mid-sentence.
        assertEquals(PluginResult.Status.OK.ordinal(), speak.results.get(0).getStatus());
        assertEquals("end", new JSONObject(speak.results.get(0).getMessage()).getString("type"));
    }
}
