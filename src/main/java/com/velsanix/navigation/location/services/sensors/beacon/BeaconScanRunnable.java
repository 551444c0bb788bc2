package com.velsanix.navigation.location.services.sensors.beacon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Worker thread behind BeaconScanner: scan results posted to subHandler are parsed into records
 * and handed to BeaconManager, off the Bluetooth callback thread.
 */
class BeaconScanRunnable implements Runnable {

    @Override
    public void run() {
        Looper.prepare();
        BeaconScanner.subHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle b = msg.getData();
                // parse keys a reading on the scan record alone, so no device object is needed here
                BeaconMacRssRecord record = BeaconScanner.BeaconParser.parse(null, b.getInt("rssi"),
                        b.getByteArray("beacon_req"), false);
                BeaconManager.getInstance().put(record);
            }
        };
        Looper.loop();
    }
}
