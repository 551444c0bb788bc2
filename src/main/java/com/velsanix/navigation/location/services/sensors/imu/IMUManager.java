/*
 * Singleton sensor manager that checks the device for accelerometer, magnetic field and
 * orientation sensors and, once started, forwards their readings to LocalizationHandler.
 * initialize records two flags: whether IMU use is enabled, taken from the mandatory setting in
 * Config, and whether all three sensors exist. It also obtains the SensorManager. start and stop
 * both consult those flags, so initialize must run first; until it does, the support flag stays
 * false and both return 1. Every call returns 0 on success and 1 otherwise, and destory only drops
 * the held references.
 */
package com.velsanix.navigation.location.services.sensors.imu;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.velsanix.navigation.location.services.Config;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;
import com.velsanix.navigation.location.services.sensors.common.ISensorManager;

import java.util.List;

/**
 * this class is developed for IMU sensors(orientation,accelerometer,
 * magnetic,nubmber step)
 * 
 */

public class IMUManager implements ISensorManager {
	public static final String TAG = "IMUManager";
	private Sensor mAccelerometerSensor = null;
	private Sensor mOrientationSensor = null;
	private Sensor mMagneticSensor = null;
	private Sensor mStepCounterSensor = null;
	private Sensor mStepDetcetorSensor = null;
	private boolean mIsOrientationSupport;
	private static IMUManager mInstance = null;
	private Context mContext = null;
	private boolean mEnableOrientation = true;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static IMUManager getInstance() {
		if (mInstance == null) {
			mInstance = new IMUManager();
		}
		return mInstance;
	}

	/**
	 * Only clears references; listeners registered by start stay registered unless stop runs
	 * before this, and initialize must run again before start or stop, since both use
	 * mSensorManager.
	 */
	public void destory() {
		if (mSensorManager != null) {
			mSensorManager = null;
		}
		if (mAccelerometerSensor != null) {
			mAccelerometerSensor = null;
		}
		if (mMagneticSensor != null) {
			mMagneticSensor = null;
		}
		if (mOrientationSensor != null) {
			mOrientationSensor = null;
		}
		if (mStepCounterSensor != null) {
			mStepCounterSensor = null;
		}
		if (mStepDetcetorSensor != null) {
			mStepDetcetorSensor = null;
		}
	}

	@Override
	public int initialize(Context oContext) {
		mContext = oContext;
		// The enable flag mirrors the mandatory setting, so when IMU is not mandatory, start and
		// stop do nothing and return 1.
		mEnableOrientation = Config.IsIMUSensorMandatory;
		mIsOrientationSupport = isDeviceSupport(oContext);
		mSensorManager = (SensorManager) oContext
				.getSystemService(Context.SENSOR_SERVICE);
		// Returns 1 when any of the three sensor types is missing, although the SensorManager has
		// already been obtained above.
		if (!mIsOrientationSupport) {
			return 1;
		}

		return 0;
	}

	@Override
	public boolean isDeviceSupport(Context oContext) {
		// Determine whether device supports accelerometer, magnetic and
		// orientation sensors
		SensorManager oSensorManager = (SensorManager) oContext
				.getSystemService(Context.SENSOR_SERVICE);
		boolean accelerometer = false;
		boolean magnetic = false;
		boolean orientation = false;
		// Scans every sensor the device lists and returns true only if all three types occur at
		// least once.
		List<Sensor> sensors = oSensorManager.getSensorList(Sensor.TYPE_ALL);
		for (Sensor sensor : sensors) {
			if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				accelerometer = true;
			} else if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				magnetic = true;
			} else if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
				orientation = true;
			}
		}
		if (accelerometer && magnetic && orientation) {
			return true;
		}

		return false;
	}

	@Override
	public boolean isMandatoryDevice() {
		return Config.IsIMUSensorMandatory;
	}

	@Override
	public int start() {

		// If either flag is false, no listener is registered and 1 reports that.
		if (!mEnableOrientation) {
			return 1;
		}
		if (!mIsOrientationSupport) {
			return 1;
		}

		// Register sensor listeners
		mAccelerometerSensor = mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mMagneticSensor = mSensorManager
				.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		mOrientationSensor = mSensorManager
				.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		
		// One listener serves all three sensors, and each sensor uses its own sampling rate from
		// Config.
		mSensorManager.registerListener(mSensorEventListener,
				mAccelerometerSensor, Config.AccelerometerSensorSamplingRate);
		
		mSensorManager.registerListener(mSensorEventListener, mMagneticSensor,
				Config.MagneticSensorSampingRate);
		mSensorManager.registerListener(mSensorEventListener,
				mOrientationSensor, Config.OrientationSensorSampingRate);

		return 0;
	}

	/**
	 * Routes each event by sensor type to LocalizationHandler with a fixed numeric tag per type,
	 * passing the values array as delivered.
	 */
	final SensorEventListener mSensorEventListener = new SensorEventListener() {
		@Override
		@SuppressWarnings("deprecation")
		public void onSensorChanged(SensorEvent event) {

			// For example, accelerometer values go out tagged 5, magnetic field values tagged 8
			// and orientation values tagged 7.
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				LocalizationHandler.putSensorData(event.values, 5);
			}
			if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				LocalizationHandler.putSensorData(event.values, 8);
			}
			if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
				LocalizationHandler.putSensorData(event.values, 7);
			}
		}

		// Accuracy changes are ignored.
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};

	@Override
	public int stop() {
		// Repeats start's checks, so stop returns 1 in exactly the cases where start registered
		// nothing.
		if (!mEnableOrientation) {
			return 1;
		}
		if (!mIsOrientationSupport) {
			return 1;
		}

		// Unregister sensor listeners
		mSensorManager.unregisterListener(mSensorEventListener,
				mAccelerometerSensor);
		mSensorManager
				.unregisterListener(mSensorEventListener, mMagneticSensor);
		mSensorManager.unregisterListener(mSensorEventListener,
				mOrientationSensor);
		return 0;
	}

	/**
	 * Assigned in initialize; start and stop dereference it without a null check.
	 */
	private SensorManager mSensorManager = null;

	@Override
	public String getName() {
		return TAG;
	}

}
