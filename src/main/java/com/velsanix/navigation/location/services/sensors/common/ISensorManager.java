package com.velsanix.navigation.location.services.sensors.common;

import android.content.Context;

/**
 * One sensor source of the positioning engine. initialize, start and stop return 0 on success.
 */
public interface ISensorManager {
    String getName();

    int initialize(Context context);

    boolean isDeviceSupport(Context context);

    boolean isMandatoryDevice();

    int start();

    int stop();
}
