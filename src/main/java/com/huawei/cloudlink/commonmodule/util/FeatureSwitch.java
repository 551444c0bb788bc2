package com.huawei.cloudlink.commonmodule.util;

/**
 * Switch for the device-specific video tuning (continuous camera focus, screen share codec
 * limits). Off unless turned on.
 */
public final class FeatureSwitch {
    private static volatile boolean enabled = false;

    private FeatureSwitch() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
