package com.velsanix.navigation.location.services.main.offline;

import android.os.SystemClock;

import com.google.flatbuffers.FlatBufferBuilder;
import com.velsanix.navigation.Sensors.SensorData;
import com.velsanix.navigation.Sensors.SensorDataArray;
import com.velsanix.navigation.Sensors.Vector3;
import com.velsanix.navigation.location.services.sensors.beacon.BeaconMacRssRecord;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Serialises sensor readings and beacon scans for the native engine (LocationEvaluator).
 * Sensor readings go as a FlatBuffers SensorDataArray of one SensorData; a beacon scan goes as
 * text, one "mac,rss,time" line per beacon.
 */
public class LocalizationHandler {

    /**
     * type is the Android sensor type (5 accelerometer, 6 pressure, 7 orientation, 8 magnetic);
     * up to three values are kept.
     */
    public static void putSensorData(float[] values, int type) {
        long time = SystemClock.uptimeMillis();
        FlatBufferBuilder builder = new FlatBufferBuilder(64);
        int vector = Vector3.createVector3(builder,
                values.length > 0 ? values[0] : 0f,
                values.length > 1 ? values[1] : 0f,
                values.length > 2 ? values[2] : 0f);
        int item = SensorData.createSensorData(builder, time, vector);
        int items = SensorDataArray.createItemVector(builder, new int[]{item});
        SensorDataArray.finishSensorDataArrayBuffer(builder,
                SensorDataArray.createSensorDataArray(builder, time, type, items));
        LocationEvaluator.putSensorData(type, 1, toBytes(builder));
    }

    public static void putBeaconScanData(ArrayList<BeaconMacRssRecord> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (BeaconMacRssRecord r : records) {
            sb.append(r.mMac).append(',').append(r.mRss).append(',').append(r.mTime).append('\n');
        }
        LocationEvaluator.putBeaconScan(records.size(), sb.toString().getBytes(Charset.forName("UTF-8")));
    }

    static byte[] toBytes(FlatBufferBuilder builder) {
        ByteBuffer buf = builder.dataBuffer();
        byte[] arr = new byte[builder.offset()];
        buf.get(arr, 0, arr.length);
        return arr;
    }
}
