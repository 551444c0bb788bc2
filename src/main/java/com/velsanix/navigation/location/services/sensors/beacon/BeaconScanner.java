/*
 * Receives LE scan results on a shared callback and forwards each one as a message to subHandler.
 * The first result starts a BeaconScanRunnable thread, and isRun keeps it from starting again.
 * Each result is packed into a Bundle with name, address, device type, rssi and raw scan record,
 * then sent with what = 0. BeaconParser turns scan bytes into hex text and into a
 * BeaconMacRssRecord.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

@SuppressLint("NewApi")
public class BeaconScanner {

	public static final String TAG = "BeaconScanner";

	static boolean isRun = false;
	static Handler subHandler;

	public static BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		@SuppressLint("NewApi")
		@TargetApi(5)
		public void onLeScan(final BluetoothDevice device, int rssi,
				byte[] scanRecord) {

			// Runs on every scan result; after the first call it returns at once.
			BeaconScanner.initBeaconScanner();
			// Results that arrive while subHandler is still null are dropped.
			if (subHandler != null) {
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putString("beacon_name", device.getName());
				b.putString("beacon_mac", device.getAddress());
				b.putInt("beacon_type", device.getType());
				b.putInt("rssi", rssi);
				b.putByteArray("beacon_req", scanRecord);
				msg.what = 0;
				msg.setData(b);
				subHandler.sendMessage(msg);
			}

		}
	};

	public static void initBeaconScanner() {
		if (isRun) {
			return;
		}

		Runnable runnable = new BeaconScanRunnable();
		new Thread(runnable).start();
		isRun = true;
	}

	public static class BeaconParser {

		/**
		 * Writes two lowercase hex digits per byte, treating negative bytes as unsigned; for
		 * example, {0x0A, (byte)0xFF} gives "0aff".
		 */
		public static String byteToHexString(byte[] byteData) {
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < byteData.length; i++) {
				hexString.append(String.format("%02x", byteData[i]));
			}
			return hexString.toString();
		}

		/**
		 * Builds a one-sample record keyed by the hex text of data, with the given rssi. device
		 * and isUniqueMac do not affect the result.
		 */
		public static BeaconMacRssRecord parse(BluetoothDevice device, int rssi,
				byte[] data, boolean isUniqueMac) {
			String mac = byteToHexString(data);

			return new BeaconMacRssRecord(mac, rssi);
		}

	}

}
