/*
 * Drives the IndoorLocation Cordova plugin as the map page would, with the positioning engine
 * replaced by ShadowLocationEvaluator. watch() initialises a fresh plugin on a new activity and
 * issues watchLocation for a building id. Every result for that watch lands in the shared Recorder
 * as parsed JSON. The engine's fixes are set with ShadowLocationEvaluator.locate and delivered by
 * advancing the main looper with engineRuns. LocationManager is a singleton, so it is stopped
 * after each test.
 */
package com.velsanix.navigation.plugins.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** M5: the indoor map page's watchLocation gets the positioning engine's fixes and geofence events. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velsanix.navigation.location.services.main.offline",
        shadows = ShadowLocationEvaluator.class)
public class IndoorLocationTest {

    /**
     * Collects every plugin result sent to one callback as parsed JSON, so tests can check the
     * code and msg fields.
     */
    static class Recorder extends CallbackContext {
        final List<JSONObject> results = new ArrayList<>();

        Recorder() {
            // The callback id is fixed, and no web view is attached, so nothing is sent to a real
            // page.
            super("IndoorLocation1", null);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            // A message that is not a JSON object fails the test at once with the parse error as
            // its cause.
            try {
                results.add(new JSONObject(result.getMessage()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        JSONObject last() {
            return results.get(results.size() - 1);
        }

        /**
         * Looks through the whole history, not just the last result, because geofence events can
         * be followed by ordinary fixes.
         */
        boolean saw(String code, String msg) throws Exception {
            for (JSONObject r : results) {
                if (code.equals(r.getString("code")) && msg.equals(r.getString("msg"))) {
                    return true;
                }
            }
            return false;
        }
    }

    IndoorLocation plugin;
    final Recorder watch = new Recorder();

    void watch(String bdid) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        plugin = new IndoorLocation();
        plugin.privateInitialize("IndoorLocation", new CordovaInterfaceImpl(activity), null, new CordovaPreferences());
        // The building id is the only argument, and the first result must be Code.startTest before
        // any fix arrives.
        assertTrue(plugin.execute("watchLocation", new JSONArray().put(bdid), watch));
        assertEquals(Code.startTest, watch.last().getString("code"));
    }

    /**
     * Converts seconds to milliseconds of looper time; for example 1.1 becomes 1100 ms.
     */
    static void engineRuns(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    @After
    public void tearDown() {
        LocationManager.getInstance().stop();
    }

    @Test
    public void watchLocationSendsEachIndoorFixUntilCleared() throws Exception {
        watch("B7");
        // The building id selects the engine's map-data folder, here ending in B7.
        assertTrue(ShadowLocationEvaluator.getDataDir().endsWith("/indoor.navigation/map_data/B7/"));

        // A fix with trigger state 0 and no geofence name, which should come through as an
        // ordinary success.
        ShadowLocationEvaluator.locate(18.5, 40.0, 3, 3, 0, "");
        engineRuns(1.1);
        assertEquals(Code.SUCCESS, watch.last().getString("code"));
        assertTrue(watch.last().has("location"));

        Recorder clear = new Recorder();
        plugin.execute("clearWatch", new JSONArray(), clear);
        assertEquals(Code.sendOk, clear.last().getString("code"));
        assertFalse(LocationManager.getInstance().isLocating());
        assertFalse(ShadowLocationEvaluator.isStarted());
        // The count is taken after clearWatch so that 3 seconds of engine time must add no further
        // results.
        int seen = watch.results.size();
        engineRuns(3);
        assertEquals(seen, watch.results.size());
    }

    @Test
    public void enteringAndLeavingAGeofenceIsToldToThePage() throws Exception {
        watch("B7");
        ShadowLocationEvaluator.locate(1, 1, 1, 1, 4, "药房");
        engineRuns(1.1);
        assertTrue(watch.saw(Code.enter_geo, "药房"));

        // The exit event names the pharmacy fence entered earlier, even though this fix carries an
        // empty name.
        ShadowLocationEvaluator.locate(5, 5, 1, 1, 5, "");
        engineRuns(1);
        assertTrue(watch.saw(Code.exit_geo, "药房"));
    }
}
