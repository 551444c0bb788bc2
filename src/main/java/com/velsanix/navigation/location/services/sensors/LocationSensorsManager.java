/*
 * Owns the sensor managers used for localization and drives them as a group. initialize registers
 * the beacon and IMU managers, keeps the ones the device supports and initializes them; start and
 * stop then act only on that kept list. If a manager that reports itself mandatory is unsupported,
 * the kept list is emptied, so later start and stop calls do nothing. The runtime-event callbacks
 * return 0 and do no work.
 */
package com.velsanix.navigation.location.services.sensors;

import android.content.Context;
import android.os.Handler;

import com.velsanix.navigation.location.common.ILocationRuntimeEventsListener;
import com.velsanix.navigation.location.services.sensors.beacon.BeaconManager;
import com.velsanix.navigation.location.services.sensors.common.ISensorManager;
import com.velsanix.navigation.location.services.sensors.imu.IMUManager;

import java.util.ArrayList;

public class LocationSensorsManager implements ILocationRuntimeEventsListener {
	
	private static LocationSensorsManager mInstance = null;
	/**
	 * Lazily creates the shared instance on the first call.
	 */
	public static LocationSensorsManager getInstance() {
		if (mInstance == null) {
			mInstance = new LocationSensorsManager();
		}
		return mInstance;
	}
	
	
	ArrayList<ISensorManager> mAllSensorManagersList = new ArrayList<ISensorManager>();
	ArrayList<ISensorManager> mAvailableSensorManagersList = new ArrayList<ISensorManager>();
	
	/**
	 * Rebuilds the available list in registration order. An unsupported optional manager is
	 * skipped. The first unsupported mandatory manager makes it return false at once, leaving the
	 * list partly filled; initializeSensors then clears that list.
	 */
	boolean checkSensorAvailability(Context context) {
		mAvailableSensorManagersList.clear();
		for (int i = 0; i < mAllSensorManagersList.size(); i++) {
			ISensorManager manager = mAllSensorManagersList.get(i);
			if (!manager.isDeviceSupport(context)) {
				if (manager.isMandatoryDevice()) {
					return false;
				}
			} else {
				mAvailableSensorManagersList.add(manager);
			}
		}
		return true;
	}
	

	/**
	 * Ignores whether initializeSensors succeeded; on failure the available list is simply left
	 * empty.
	 */
	public void initialize(Context context) {
		installAllSensorManager();
		initializeSensors(context);
	}

	void initializeAvailableSensorManager(Context context) {
		for (int i = 0; i < mAvailableSensorManagersList.size(); i++) {
			ISensorManager manager = mAvailableSensorManagersList.get(i);
			manager.initialize(context);
		}
	}

	
	boolean initializeSensors(Context context) {
		if (!checkSensorAvailability(context)) {
			mAvailableSensorManagersList.clear();
			return false;
		}
		initializeAvailableSensorManager(context);
		return true;
	}


	@Override
	public int onRuntimeInitialized(Context context, Handler handler) {
		return 0;
	}

	
	/**
	 * Registration order sets the order in which managers are checked, initialized, started and
	 * stopped: beacon first, then IMU.
	 */
	void installAllSensorManager() {
		mAllSensorManagersList.clear();
		mAllSensorManagersList.add(BeaconManager.getInstance());
		mAllSensorManagersList.add(IMUManager.getInstance());
	}
	
	
	@Override
	public int onRuntimeStart() {
		return 0;
	}
	
	public void start() {
		startAvailableSensorManager();
	}
	
	void startAvailableSensorManager() {
		for (int i = 0; i < mAvailableSensorManagersList.size(); i++) {
			ISensorManager manager = mAvailableSensorManagersList.get(i);
			manager.start();
		}
	}

	
	@Override
	public int onRuntimeStop() {
		return 0;
	}
	
	public void stop() {
		stopAvailableSensorManager();
	}
	
	void stopAvailableSensorManager() {
		for (int i = 0; i < mAvailableSensorManagersList.size(); i++) {
			ISensorManager manager = mAvailableSensorManagersList.get(i);
			manager.stop();
		}
	}

	
	
}
