/*
 * Checks for network connectivity by asking ConnectivityManager for the active network and whether
 * it is connected.
 */
package com.elsaria.mobilehosp.im.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonHelper {

    /**
     * True when the device has a connected network.
     */
    public static boolean GetNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
