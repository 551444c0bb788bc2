package com.velsanix.navigation.location.services;

import android.hardware.SensorManager;

/**
 * Settings of the positioning engine: which sensors it cannot do without, their sampling rates, the
 * native library's name, and where debug fixes are sent (IndoorLocation.sendLocationResult).
 */
public class Config {
    public static boolean IsBLESensorMandatory = true;
    public static boolean IsIMUSensorMandatory = true;
    public static boolean IsPressureSensorMandatory = false;

    public static int AccelerometerSensorSamplingRate = SensorManager.SENSOR_DELAY_GAME;
    public static int MagneticSensorSampingRate = SensorManager.SENSOR_DELAY_GAME;
    public static int OrientationSensorSampingRate = SensorManager.SENSOR_DELAY_GAME;
    public static int PressureSensorSampingRate = SensorManager.SENSOR_DELAY_NORMAL;

    /** liblocation.so */
    public static String LocationLIbraryName = "location";

    /** Device header from the vendor's header server (DownloadUtils.startUploadLocationLog). */
    public static String location_header = "";

    /** UDP log sink for collected fixes; its address is not in the source, a run sets it. */
    public static String UDP_URL = "";
    public static int port = 0;
    public static int time_out = 3000;
}
