package com.velsanix.navigation.location.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.velsanix.navigation.location.common.ILocationUpdatedEventsListener;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;
import com.velsanix.navigation.vendor.ShadowLocationEvaluator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** M5: indoor positions come from the engine's LocalizationResult to the plugin's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velsanix.navigation.location.services.main.offline",
        shadows = ShadowLocationEvaluator.class)
public class LocationManagerTest {
    final List<PositionResult> positions = new ArrayList<>();
    final List<Integer> states = new ArrayList<>();
    final List<Integer> triggers = new ArrayList<>();
    final ILocationUpdatedEventsListener listener = new ILocationUpdatedEventsListener() {
        public void onLocationStateUpdated(int state) { states.add(state); }
        public void onTriggerStateUpdated(int state) { triggers.add(state); }
        public void onLocationUpdated(PositionResult result) { positions.add(result); }
    };

    LocationManager start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager manager = LocationManager.getInstance();
        manager.setBuilding("B1");
        manager.setPath("/indoor.navigation/map_data/B1/");
        manager.initialize(activity, new Handler(Looper.getMainLooper()), listener);
        assertEquals(0, manager.start());
        return manager;
    }

    @After
    public void stop() {
        LocationManager.getInstance().stop();
    }

    @Test
    public void positionFromLocalizationResultReachesListener() {
        LocationManager manager = start();
        assertTrue(ShadowLocationEvaluator.getDataDir().endsWith("/indoor.navigation/map_data/B1/"));
        ShadowLocationEvaluator.locate(12.5, 30.25, 2, 2, 4, "门诊大厅");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertTrue(manager.isLocating());
        assertEquals(Integer.valueOf(1), states.get(states.size() - 1));
        PositionResult pr = positions.get(positions.size() - 1);
        assertEquals(12.5, pr.mX, 1e-9);
        assertEquals(30.25, pr.mY, 1e-9);
        assertEquals(2.0, pr.mZ, 1e-9);
        assertEquals(2.0, pr.mFloorId, 1e-9);
        assertEquals("门诊大厅", pr.mGeofenceName);
        assertEquals(Integer.valueOf(4), triggers.get(0));
    }

    @Test
    public void leavingAGeofenceReportsTheFenceLeft() {
        start();
        ShadowLocationEvaluator.locate(1, 1, 1, 1, 4, "药房");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ShadowLocationEvaluator.locate(5, 5, 1, 1, 5, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        PositionResult pr = positions.get(positions.size() - 1);
        assertEquals(5, pr.mTriggerState);
        assertEquals(Integer.valueOf(5), triggers.get(triggers.size() - 1));
    }

    @Test
    public void stopEndsPollingAndTellsThePlugin() {
        LocationManager manager = start();
        manager.stop();
        int seen = positions.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(manager.isLocating());
        assertFalse(ShadowLocationEvaluator.isStarted());
        assertEquals(seen, positions.size());
    }

    @Test
    public void sensorAndBeaconReadingsAreSerialisedForTheEngine() {
        LocalizationHandler.putSensorData(new float[]{0.1f, 9.8f, 0.2f}, 5);
        assertEquals(1, ShadowLocationEvaluator.sensorBuffers.size());
        com.velsanix.navigation.Sensors.SensorDataArray array = com.velsanix.navigation.Sensors.SensorDataArray
                .getRootAsSensorDataArray(java.nio.ByteBuffer.wrap(ShadowLocationEvaluator.sensorBuffers.get(0)));
        assertEquals(5, array.type());
        assertEquals(9.8f, array.item(0).value().y(), 1e-6);
    }
}
