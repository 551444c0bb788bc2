/*
 * Singleton sensor manager for the pressure sensor that forwards each reading to
 * LocalizationHandler tagged 6. initialize caches whether pressure use is enabled, from the Config
 * mandatory flag, and whether the device has a pressure sensor. start registers the listener only
 * when both hold. stop unregisters whenever a SensorManager is held. Calls return 0 on success and
 * 1 otherwise.
 */
package com.velsanix.navigation.location.services.sensors.pressure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.velsanix.navigation.location.services.Config;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;
import com.velsanix.navigation.location.services.sensors.common.ISensorManager;

import java.util.List;

@SuppressLint("NewApi")
public class PressureManager implements ISensorManager {

	private static PressureManager mInstance = null;
	private Context mContext = null;
	private SensorEventListener mPressureListener = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		@Override
		public void onSensorChanged(SensorEvent event) {

			// Only pressure events are forwarded.
			if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
				LocalizationHandler.putSensorData(event.values, 6);
			}

		}
	};

	public static PressureManager getInstance() {
		if (mInstance == null) {
			mInstance = new PressureManager();
		}
		return mInstance;
	}

	/**
	 * After this clears the reference, stop returns 1 without unregistering the listener.
	 */
	public void destory() {
		if (mSensorManager != null) {
			mSensorManager = null;
		}
	}

	@Override
	public int initialize(Context oContext) {
		mContext = oContext;
		mEnablePressure = Config.IsPressureSensorMandatory;
		mHasSensor = isDeviceSupport(mContext);
		// The SensorManager is fetched only when both conditions hold; otherwise the field keeps
		// its previous value and 1 is returned.
		if (mEnablePressure && mHasSensor) {
			mSensorManager = (SensorManager) mContext
					.getSystemService(Context.SENSOR_SERVICE);
			return 0;
		}
		return 1;
	}

	@Override
	public boolean isDeviceSupport(Context oContext) {
		final SensorManager sensorManager = (SensorManager) oContext
				.getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> deviceSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
		boolean hasDevice = false;
		// Stops at the first sensor of pressure type.
		for (int i = 0; i < deviceSensors.size(); i++) {
			if (Sensor.TYPE_PRESSURE == deviceSensors.get(i).getType()) {
				hasDevice = true;

				break;
			}
		}
		return hasDevice;
	}

	@Override
	public boolean isMandatoryDevice() {
		return Config.IsPressureSensorMandatory;
	}

	@Override
	public int start() {
		// start fetches the SensorManager again, so it still works after destory as long as the
		// flags set by initialize hold.
		if (mEnablePressure && mHasSensor) {
			mSensorManager = (SensorManager) mContext
					.getSystemService(Context.SENSOR_SERVICE);
			mSensorManager.registerListener(mPressureListener,
					mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE),
					Config.PressureSensorSampingRate);
			return 0;
		}
		return 1;
	}

	@Override
	public int stop() {
		 if (mSensorManager != null) {
		 // Unregisters the listener from every sensor it was registered for.
		 mSensorManager.unregisterListener(mPressureListener);
		 return 0;
		 }
		return 1;
	}

	@Override
	public String getName() {
		return "PressureManager";
	}

	private SensorManager mSensorManager = null;
	/**
	 * Both flags default to false, so start returns 1 until initialize has set them.
	 */
	private boolean mEnablePressure = false;
	private boolean mHasSensor = false;
}
