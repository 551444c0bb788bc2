/*
 * Manages Bluetooth LE scanning for beacons and batches the readings for localization. initialize
 * stores the context and adapter, start begins an LE scan through BeaconScanner's shared callback,
 * and stop ends it. put merges readings per key into a running sum and count. Once more than
 * mUpdateInterval milliseconds have passed since the last flush, the batch is averaged, handed to
 * LocalizationHandler and cleared. The support check may also try to turn Bluetooth on.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.velsanix.navigation.location.services.Config;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;
import com.velsanix.navigation.location.services.sensors.common.ISensorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

@SuppressLint("NewApi")
@TargetApi(5)
public class BeaconManager implements ISensorManager{

	private static final String TAG = "BeaconManager";

	private static BeaconManager mInstance = null;

	public static BeaconManager getInstance() {
		if (mInstance == null) {
			mInstance = new BeaconManager();
		}
		return mInstance;
	}

	private Context mContext = null;
	private BluetoothAdapter mBluetoothAdapter = null;
	/**
	 * Wall-clock time of the last flush. Because it starts at 0, the first put flushes
	 * immediately.
	 */
	long mLastUpdateTime = 0;
	/**
	 * Minimum gap between flushes, in milliseconds. A flush happens only when strictly more than
	 * this has passed.
	 */
	int mUpdateInterval = 1000;
	int mCacheInterval = 2000;
	int mScanInterval = 30000; // 30s scan

	// mac,rss
	private HashMap<String, BeaconMacRssRecord> mDataItems = new HashMap<String, BeaconMacRssRecord>();

	@SuppressLint("NewApi")
	public boolean checkPermissions(Context context) {
		// Returns false unless both BLUETOOTH and BLUETOOTH_ADMIN are granted.
		int ret1 = context.getPackageManager().checkPermission(
				Manifest.permission.BLUETOOTH, context.getPackageName());
		int ret2 = context.getPackageManager().checkPermission(
				Manifest.permission.BLUETOOTH_ADMIN, context.getPackageName());

		if (ret1 != PackageManager.PERMISSION_GRANTED
				|| ret2 != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		return true;
	}

	@SuppressLint("NewApi")
	@TargetApi(5)
	public boolean enableBlueToothService(Context context) {
		final BluetoothManager bluetoothManager = (BluetoothManager) context
				.getSystemService(Context.BLUETOOTH_SERVICE);

		BluetoothAdapter adapter = bluetoothManager.getAdapter();
		// When the adapter is not on, the result is whether enable() accepted the request. Android
		// turns the adapter on asynchronously, so true does not mean it is on yet.
		if (adapter.getState() != BluetoothAdapter.STATE_ON) {
			if (!adapter.enable())
				return false;
			else
				return true;
		}

		return true;
	}

	@SuppressLint("NewApi")
	public boolean hasBlueToothDevice(Context context) {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE);

	}

	/**
	 * Returns 1 when the device is unsupported and 0 otherwise. mContext is stored in both cases,
	 * but mBluetoothAdapter is set only on success, and start relies on it.
	 */
	@Override
	@SuppressLint("NewApi")
	public int initialize(Context context) {
		mContext = context;
		if (!isDeviceSupport(context)) {
			return 1;
		} else {
			final BluetoothManager bluetoothManager = (BluetoothManager) context
					.getSystemService(Context.BLUETOOTH_SERVICE);
			mBluetoothAdapter = bluetoothManager.getAdapter();
		}
		return 0;
	}

	@SuppressLint("NewApi")
	@TargetApi(5)
	public boolean isBlueToothServiceEnabled(Context context) {
		if (!checkPermissions(context)) {
			return false;
		}

		final BluetoothManager bluetoothManager = (BluetoothManager) context
				.getSystemService(Context.BLUETOOTH_SERVICE);

		BluetoothAdapter adapter = bluetoothManager.getAdapter();
		if (adapter == null)
			return false;
		return adapter.isEnabled();
	}

	/**
	 * Checks in order: the BLE hardware feature, API level 18 or above, then permissions and the
	 * enabled state, trying to enable the adapter if needed. The first failing check logs an error
	 * and returns false.
	 */
	@Override
	public boolean isDeviceSupport(Context context) {
		if (!hasBlueToothDevice(context)) {
			Log.e(TAG, " ?????\ufffd\u6ca1?????????\u8bbe\ufffd??!");
			return false;
		}
		if (!supportBLE()) {
			Log.e(TAG, " ?????\ufffd\ufffd??????????????4.0!");
			return false;
		}

		if (!this.isBlueToothServiceEnabled(context)) {
			if (!this.enableBlueToothService(context)) {
				Log.e(TAG, "???\ufffd???????\u8bbe\ufffd??\u5931\u8d25!");
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean isMandatoryDevice() {
		return Config.IsBLESensorMandatory;
	}

	/**
	 * Merges by key. An existing entry adds this rss to its sum, takes this record's time and
	 * counts one more sample. A new key stores the passed record object itself, which later merges
	 * then change.
	 */
	public void put(BeaconMacRssRecord beaconRecord) {
		String mac = beaconRecord.mMac;

		if (mDataItems.containsKey(mac)) {
			BeaconMacRssRecord item = mDataItems.get(mac);
			item.mRss += beaconRecord.mRss;
			item.mTime = beaconRecord.mTime;
			item.mCount++;

		} else {
			mDataItems.put(mac, beaconRecord);
		}
		// Flushes at most once per mUpdateInterval; readings that arrive between flushes only
		// accumulate.
		long timeNow = System.currentTimeMillis();
		if (timeNow - mLastUpdateTime > mUpdateInterval) {
			LocalizationHandler.putBeaconScanData(removeAllItems());
			mLastUpdateTime = timeNow;
		}
	}

	/**
	 * Turns each sum into an integer mean and resets the count to 1. For example, rss -60 and -70
	 * give a sum of -130 with count 2, so the mean is -65. Entries with a count of 0 are left out,
	 * and the map is emptied afterwards.
	 */
	public ArrayList<BeaconMacRssRecord> removeAllItems() {
		ArrayList<BeaconMacRssRecord> itemsList = new ArrayList<BeaconMacRssRecord>();
		Set<String> keys = mDataItems.keySet();
		for (String key : keys) {
			BeaconMacRssRecord item = mDataItems.get(key);
			if(item.mCount != 0) {
				item.mRss /= item.mCount;
				item.mCount = 1;
				itemsList.add(item);
			}
		}
		mDataItems.clear();
		return itemsList;
	}

	/**
	 * Returns 2 if the device is unsupported, 1 if startLeScan refuses, and 0 once scanning has
	 * begun. Readings buffered from an earlier run are dropped first.
	 */
	@Override
	@TargetApi(18)
	public int start() {
		mDataItems.clear();
		if (!isDeviceSupport(mContext)) {
			return 2;
		}
		if (!mBluetoothAdapter
				.startLeScan(BeaconScanner.mLeScanCallback)) {
			return 1;
		}
		return 0;
	}

	@Override
	public int stop() {
		// Leaves the adapter alone if initialize never set it, and always returns 0.
		if (mBluetoothAdapter != null)
			mBluetoothAdapter.stopLeScan(BeaconScanner.mLeScanCallback);
		return 0;
	}

	public boolean supportBLE() {
		// startLeScan and its callback type need API level 18 or above.
		return Build.VERSION.SDK_INT >= 18;
	}

	@Override
	public String getName() {
		return "BeaconManager";
	}

}
