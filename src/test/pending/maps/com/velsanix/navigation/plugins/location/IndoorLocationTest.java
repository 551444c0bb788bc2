package com.velsanix.navigation.plugins.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.velsanix.navigation.location.sdk.LocationManager;
import com.velsanix.navigation.navi.Code;
import com.velsanix.navigation.vendor.ShadowLocationEvaluator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** M5: the web page's watchLocation gets indoor positions from the plugin. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velsanix.navigation.location.services.main.offline",
        shadows = ShadowLocationEvaluator.class)
public class IndoorLocationTest {

    static class Recorder extends CallbackContext {
        final List<PluginResult> results = new ArrayList<>();

        Recorder() {
            super("IndoorLocation1", null);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            results.add(result);
        }

        JSONObject last() throws Exception {
            return new JSONObject(results.get(results.size() - 1).getMessage());
        }
    }

    @After
    public void tearDown() {
        LocationManager.getInstance().stop();
    }

    @Test
    public void watchLocationSendsEachIndoorPosition() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IndoorLocation plugin = new IndoorLocation();
        plugin.privateInitialize("IndoorLocation", new CordovaInterfaceImpl(activity), null, new CordovaPreferences());
        Recorder watch = new Recorder();

        assertTrue(plugin.execute("watchLocation", new JSONArray().put("B7"), watch));
        assertEquals(Code.startTest, watch.last().getString("code"));

        ShadowLocationEvaluator.locate(18.5, 40.0, 3, 3, 0, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        JSONObject fix = watch.last();
        assertEquals(Code.SUCCESS, fix.getString("code"));
        assertTrue(fix.has("location"));
        assertTrue(watch.results.get(watch.results.size() - 1).getKeepCallback());
        assertEquals("B7", LocationManager.getInstance().getBuilding());

        Recorder clear = new Recorder();
        plugin.execute("clearWatch", new JSONArray(), clear);
        assertEquals(Code.sendOk, clear.last().getString("code"));
        assertTrue(!LocationManager.getInstance().isLocating());
    }
}
