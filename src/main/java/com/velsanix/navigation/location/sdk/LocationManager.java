/*
 * A singleton that drives the native engine through LocationEvaluator and the sensor feed through
 * LocationSensorsManager. The expected order is: set the path, config file and JSON options, then
 * initialize, which hands them to the engine, then start, and later stop or destory. While
 * started, a runnable on the main looper polls the engine every UPDATE_INTERVAL ms. Each poll
 * forwards state changes, geofence triggers and positions to the listener given at initialize.
 * mLocating makes repeated start or stop calls return early.
 */
package com.velsanix.navigation.location.sdk;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velsanix.navigation.location.common.ILocationUpdatedEventsListener;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;
import com.velsanix.navigation.location.services.sensors.LocationSensorsManager;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Indoor positioning for one building: feeds the sensors to the native engine and, while
 * started, polls it for results, which go to the listener (IndoorLocation's monitor).
 */
public class LocationManager {
    public static final String TAG = "LocationManager";
    /** Polling period of the engine's result, in ms. */
    static final int UPDATE_INTERVAL = 1000;

    private static LocationManager mInstance = null;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static LocationManager getInstance() {
        if (mInstance == null) {
            mInstance = new LocationManager();
        }
        return mInstance;
    }

    String mBuilding = "";
    String mPath = "";
    String mConfigPath = "";
    JSONObject mLocationConfig;
    Handler mHandler;
    ILocationUpdatedEventsListener mListener;
    boolean mLocating = false;
    int mLastState = -1;
    /**
     * Bound to the main looper, so update() and every listener callback run on the main thread,
     * whichever thread called start.
     */
    final Handler mPollHandler = new Handler(Looper.getMainLooper());

    final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            // Checked on each run, so a poll already queued when stop ran does nothing and is not
            // rescheduled.
            if (!mLocating) {
                return;
            }
            update();
            // Rescheduled after update finishes, so the actual period is UPDATE_INTERVAL plus
            // update's own run time.
            mPollHandler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public void setBuilding(String building) {
        mBuilding = building;
    }

    public String getBuilding() {
        return mBuilding;
    }

    /** Map data folder of the building, relative to external storage. */
    public void setPath(String path) {
        mPath = path;
    }

    /** Engine configuration file; empty keeps the engine's own defaults. */
    public void setConfig(String configPath) {
        mConfigPath = configPath;
    }

    public void setLocationConfig(JSONObject config) {
        mLocationConfig = config;
    }

    public int initialize(Activity activity, Handler handler, ILocationUpdatedEventsListener listener) {
        mHandler = handler;
        mListener = listener;
        LocationSensorsManager.getInstance().initialize(activity);
        int ret = LocationEvaluator.initialize(activity, getDataDir());
        // The config file and the JSON options are applied after initialize whatever its return
        // value, and that value is returned unchanged.
        if (mConfigPath != null && mConfigPath.length() > 0) {
            LocationEvaluator.setConfigFilePath(mConfigPath);
        }
        applyLocationConfig();
        return ret;
    }

    /** Each key of the web page's config becomes an engine option in section "location". */
    void applyLocationConfig() {
        if (mLocationConfig == null) {
            return;
        }
        Iterator<String> keys = mLocationConfig.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = mLocationConfig.opt(key);
            // JSON integers and longs are sent as 32-bit ints, so a long above Integer.MAX_VALUE
            // wraps; for example, 2147483648 becomes -2147483648. Other numbers are sent as 64-bit
            // floats.
            if (value instanceof Integer || value instanceof Long) {
                LocationEvaluator.setConfigOptionsInteger32("location", key, ((Number) value).intValue());
            } else if (value instanceof Number) {
                LocationEvaluator.setConfigOptionsFloat64("location", key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                LocationEvaluator.setConfigOptionsBool("location", key, (Boolean) value);
            } else if (value != null) {
                LocationEvaluator.setConfigOptionsText("location", key, value.toString());
            }
        }
    }

    String getDataDir() {
        // Plain concatenation, so mPath needs a leading separator; for example, "/maps/b1"
        // appended to /sdcard gives /sdcard/maps/b1.
        return Environment.getExternalStorageDirectory().toString() + mPath;
    }

    /** Returns 0 once the engine runs; otherwise the engine's error code. */
    public int start() {
        if (mLocating) {
            return 0;
        }
        // launch must return 0 before start is tried. The first non-zero code is returned, and
        // nothing is marked as running.
        int ret = LocationEvaluator.launch(getDataDir());
        if (ret == 0) {
            ret = LocationEvaluator.start();
        }
        if (ret != 0) {
            Log.e(TAG, "engine start failed: " + ret);
            return ret;
        }
        LocationSensorsManager.getInstance().start();
        mLocating = true;
        // Reset so the first poll reports the current state even if it equals the one seen before
        // a stop, unless the engine itself returns -1.
        mLastState = -1;
        // The first poll comes one interval after start, not immediately.
        mPollHandler.postDelayed(mPoll, UPDATE_INTERVAL);
        return 0;
    }

    /** One poll: state changes, geofence triggers, then the position. */
    void update() {
        int state = LocationEvaluator.getLocationState();
        if (state != mLastState) {
            mLastState = state;
            // Reported only when the state changes. mListener must have been set by initialize, or
            // this call fails.
            mListener.onLocationStateUpdated(state);
        }
        // The engine's result is refreshed before it is read. Trigger values 4 and 5 are forwarded
        // before the position itself, and every poll delivers a position.
        LocationEvaluator.updatePositionResult();
        PositionResult pr = LocationEvaluator.getLocalizationResult(1);
        if (pr.mTriggerState == 4 || pr.mTriggerState == 5) {
            mListener.onTriggerStateUpdated(pr.mTriggerState);
        }
        mListener.onLocationUpdated(pr);
    }

    public void stop() {
        if (!mLocating) {
            return;
        }
        mLocating = false;
        // Removes any queued poll; together with mLocating being false, this ends the polling
        // cycle.
        mPollHandler.removeCallbacks(mPoll);
        LocationSensorsManager.getInstance().stop();
        LocationEvaluator.stop();
        if (mHandler != null) {
            // Tells the owner's handler the engine stopped, with message code -1. This is skipped
            // when initialize received no handler.
            mHandler.sendEmptyMessage(-1);
        }
    }

    public boolean isLocating() {
        return mLocating;
    }

    public int relocation() {
        return LocationEvaluator.relocation();
    }

    public int startRouteMatch(String routeJson) {
        return LocationEvaluator.startRouteMatch(routeJson);
    }

    public int stopRouteMatch() {
        return LocationEvaluator.stopRouteMatch();
    }

    public void destory() {
        // stop runs first, so polling and sensors end before the engine is destroyed. stop returns
        // early if the engine never started, and the engine is still destroyed.
        stop();
        LocationEvaluator.destory();
    }
}
