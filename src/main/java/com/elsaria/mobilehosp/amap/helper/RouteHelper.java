package com.elsaria.mobilehosp.amap.helper;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

import com.amap.api.maps.model.Marker;

/**
 * Turns the "my location" marker to the way the phone faces, from the orientation sensor, while
 * started. The marker may be set or cleared at any time.
 */
public class RouteHelper implements SensorEventListener {
    /** Smaller turns than this (degrees) are ignored so the marker does not jitter. */
    static final float MIN_TURN = 3f;

    private final Activity activity;
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private Marker marker;
    private float angle;
    private boolean started;

    public RouteHelper(Activity activity) {
        this.activity = activity;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void start() {
        if (started || sensor == null) {
            return;
        }
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        started = true;
    }

    public void stop() {
        if (!started) {
            return;
        }
        sensorManager.unregisterListener(this, sensor);
        started = false;
    }

    /** Same as start, for screens that call it on every resume. */
    public void update() {
        start();
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void attachMarker(Marker marker) {
        setMarker(marker);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float heading = (event.values[0] + screenRotation()) % 360;
        if (Math.abs(heading - angle) < MIN_TURN) {
            return;
        }
        angle = heading;
        if (marker != null) {
            // AMap turns markers counter-clockwise, headings run clockwise
            marker.setRotateAngle(360 - angle);
        }
    }

    /** The sensor measures against the device's natural orientation. */
    int screenRotation() {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
