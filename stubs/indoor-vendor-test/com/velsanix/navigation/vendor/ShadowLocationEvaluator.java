// Stand-in for the vendor's native positioning library (liblocation.so) behind LocationEvaluator's JNI
// methods: a Robolectric shadow (tests: instrumentedPackages = LocationEvaluator's package, shadows = this
// class). There is no engine: it keeps what it is fed and reports no position until a test sets one.
package com.velsanix.navigation.vendor;

import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

@Implements(value = LocationEvaluator.class, isInAndroidSdk = false)
public class ShadowLocationEvaluator {
    /** Location states as the plugin reads them: 1 located, 2 not located. */
    static final int STATE_LOCATED = 1, STATE_NOT_LOCATED = 2;

    static boolean started;
    static double x, y, z;
    static int floorId, triggerState, state;
    static String geofence = "";
    static String dataDir;
    /** Beacon scan lines ("mac,rss,time") and sensor buffers as they arrived. */
    public static final List<String> beaconLines = new ArrayList<String>();
    public static final List<byte[]> sensorBuffers = new ArrayList<byte[]>();

    static {
        reset();
    }

    /** A test's own call: the position the engine reports from now on. */
    public static void locate(double px, double py, double pz, int pFloorId, int pTriggerState, String pGeofence) {
        x = px;
        y = py;
        z = pz;
        floorId = pFloorId;
        triggerState = pTriggerState;
        geofence = pGeofence;
        state = STATE_LOCATED;
    }

    public static boolean isStarted() {
        return started;
    }

    public static String getDataDir() {
        return dataDir;
    }

    @Resetter
    public static void reset() {
        started = false;
        x = 0;
        y = 0;
        z = -99;
        floorId = 0;
        triggerState = 0;
        state = STATE_NOT_LOCATED;
        geofence = "";
        dataDir = null;
        beaconLines.clear();
        sensorBuffers.clear();
    }

    @Implementation
    protected static void __staticInitializer__() {
        // no System.loadLibrary: the library is this shadow
    }

    @Implementation
    protected static int initializeJni(Object context, String infoDir) {
        dataDir = infoDir;
        return 0;
    }

    @Implementation
    protected static int launchJni(String launchConfig) {
        return 0;
    }

    @Implementation
    protected static int startJni() {
        started = true;
        return 0;
    }

    @Implementation
    protected static int stopJni() {
        started = false;
        return 0;
    }

    @Implementation
    protected static int finalizeJni() {
        started = false;
        return 0;
    }

    @Implementation
    protected static int relocationJni() {
        return 0;
    }

    @Implementation
    protected static int setConfigFilePathJni(String path) {
        return 0;
    }

    @Implementation
    protected static int setConfigOptionsFloat64Jni(String section, String option, double value) {
        return 0;
    }

    @Implementation
    protected static int setConfigOptionsInteger32Jni(String section, String option, int value) {
        return 0;
    }

    @Implementation
    protected static int setConfigOptionsTextJni(String section, String option, String value) {
        return 0;
    }

    @Implementation
    protected static int updatePositionResultJni() {
        return started ? 0 : 1;
    }

    @Implementation
    protected static int getLocationStateJni() {
        return started ? state : STATE_NOT_LOCATED;
    }

    @Implementation
    protected static int startRouteMatchJni(String request) {
        return 0;
    }

    @Implementation
    protected static int stopRouteMatchJni() {
        return 0;
    }

    @Implementation
    protected static String getLastGeofenceNameJni() {
        return geofence;
    }

    @Implementation
    protected static int putBeaconScanJni(int count, byte[] data) {
        for (String line : new String(data, Charset.forName("UTF-8")).split("\n")) {
            if (line.length() > 0) {
                beaconLines.add(line);
            }
        }
        return 0;
    }

    @Implementation
    protected static int putSensorDataJni(int sensorType, int length, byte[] data) {
        sensorBuffers.add(data);
        return 0;
    }

    /**
     * Fills the caller's LocalizationResult template in place (it holds every field, defaults
     * included): position, floor, state, trigger and geofence name.
     */
    @Implementation
    protected static int getLocalizationResultJni(int id, byte[] result) {
        ByteBuffer bb = ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN);
        int table = bb.getInt(0);
        int vtable = table - bb.getInt(table);
        bb.putDouble(field(bb, table, vtable, 1), x);
        bb.putDouble(field(bb, table, vtable, 2), y);
        bb.putFloat(field(bb, table, vtable, 3), (float) z);
        bb.putInt(field(bb, table, vtable, 9), floorId);
        bb.putInt(field(bb, table, vtable, 11), getLocationStateJni());
        bb.putInt(field(bb, table, vtable, 12), triggerState);
        bb.putInt(field(bb, table, vtable, 21), 0);
        int name = field(bb, table, vtable, 22);
        int string = name + bb.getInt(name);
        byte[] bytes = geofence.getBytes(Charset.forName("UTF-8"));
        int room = bb.getInt(string);
        int n = Math.min(bytes.length, room);
        bb.putInt(string, n);
        for (int i = 0; i < room; i++) {
            bb.put(string + 4 + i, i < n ? bytes[i] : 0);
        }
        return 0;
    }

    /** Position of a field slot in the table, from the table's vtable. */
    static int field(ByteBuffer bb, int table, int vtable, int slot) {
        return table + bb.getShort(vtable + 4 + 2 * slot);
    }
}
