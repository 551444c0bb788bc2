/*
 * Runs the LocationManager singleton against a shadowed location evaluator.
 * ShadowLocationEvaluator.locate sets the fix the engine will report, and
 * ShadowLocationEvaluator.sensorBuffers records the sensor data the engine is fed. start() creates
 * a host activity, points the manager at a map folder, initialises it with a main-looper handler
 * and the recording listener, and starts it. Because the manager is a singleton, the @After method
 * stops it so the next test starts from a stopped engine.
 */
package com.velsanix.navigation.location.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.velsanix.navigation.Sensors.SensorDataArray;
import com.velsanix.navigation.location.common.ILocationUpdatedEventsListener;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.vendor.ShadowLocationEvaluator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** M5: the device's sensors feed the positioning engine, and the engine's result reaches the plugin's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velsanix.navigation.location.services.main.offline",
        shadows = ShadowLocationEvaluator.class)
public class LocationManagerTest {
    /**
     * Every PositionResult the manager reports, in arrival order; the tests read the newest one.
     */
    final List<PositionResult> positions = new ArrayList<>();
    /**
     * Only location updates are recorded; state and trigger updates are ignored.
     */
    final ILocationUpdatedEventsListener listener = new ILocationUpdatedEventsListener() {
        public void onLocationStateUpdated(int state) { }
        public void onTriggerStateUpdated(int state) { }
        public void onLocationUpdated(PositionResult result) { positions.add(result); }
    };

    /**
     * The map path must be set before initialize and start; start must return 0 or the test fails
     * at once.
     */
    Activity start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager manager = LocationManager.getInstance();
        manager.setPath("/indoor.navigation/map_data/B1/");
        // The handler is bound to the main looper, so results arrive only when the test advances
        // that looper.
        manager.initialize(activity, new Handler(Looper.getMainLooper()), listener);
        assertEquals(0, manager.start());
        return activity;
    }

    @After
    public void stop() {
        // Stops the singleton so that its sensors and timers do not carry over into the next test.
        LocationManager.getInstance().stop();
    }

    @Test
    public void theEnginesResultReachesTheListener() {
        start();
        // Arguments in order: x 12.5, y 30.25, z 2, floor 2, trigger state 4, and geofence name.
        ShadowLocationEvaluator.locate(12.5, 30.25, 2, 2, 4, "门诊大厅");
        // Advancing the clock by 1100 ms, a little over a second, lets the engine produce at least
        // one result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // Earlier results may also be present, so only the newest one is checked.
        PositionResult pr = positions.get(positions.size() - 1);
        assertEquals(12.5, pr.mX, 1e-9);
        assertEquals(30.25, pr.mY, 1e-9);
        assertEquals(2.0, pr.mZ, 1e-9);
        assertEquals(2.0, pr.mFloorId, 1e-9);
        assertEquals(4, pr.mTriggerState);
        assertEquals("门诊大厅", pr.mGeofenceName);
    }

    @Test
    public void accelerometerReadingsGoToTheEngineAsSensorData() {
        Context app = RuntimeEnvironment.getApplication();
        // Declares the Bluetooth LE feature, and the three sensors are added, before start() so
        // the manager finds them when it starts.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION}) {
            shadow.addSensor(ShadowSensor.newInstance(type));
        }
        start();

        // One accelerometer reading with y = 9.8 is pushed to every registered sensor listener.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{0.1f, 9.8f, 0.2f}).build());

        // Exactly one buffer means the single reading was forwarded once and not batched with
        // others.
        assertEquals(1, ShadowLocationEvaluator.sensorBuffers.size());
        // The recorded bytes are decoded back into a SensorDataArray to check what was forwarded.
        SensorDataArray array = SensorDataArray.getRootAsSensorDataArray(
                ByteBuffer.wrap(ShadowLocationEvaluator.sensorBuffers.get(0)));
        assertEquals(5, array.type());
        // The y component of the first item carries the accelerometer's 9.8.
        assertEquals(9.8f, array.item(0).value().y(), 1e-6);
    }
}
