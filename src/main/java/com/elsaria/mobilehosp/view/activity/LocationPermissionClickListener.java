/*
 * Dialog button handler for NearestHospActivity that asks for coarse location access with request
 * code 123, whichever button was pressed.
 */
package com.elsaria.mobilehosp.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

class LocationPermissionClickListener implements DialogInterface.OnClickListener {
    final NearestHospActivity activity;

    LocationPermissionClickListener(NearestHospActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
    }
}
