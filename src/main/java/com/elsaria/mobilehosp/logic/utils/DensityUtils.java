package com.elsaria.mobilehosp.logic.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device helpers; dp conversion is BitmapUtils.dpToPx.
 */
public class DensityUtils {

    /**
     * The id this device sends as deviceCode with every request: the system's ANDROID_ID.
     */
    public static String getDeviceCode(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
