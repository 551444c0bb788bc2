/*
 * Asks again for the coarse location permission from the drug store screen when the dialog button
 * is pressed; the activity receives the answer under request code 123 in its permission result
 * callback.
 */
package com.elsaria.mobilehosp.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

class NearestDrugPermissionListener implements DialogInterface.OnClickListener {

    final NearestDrugStoreActivity activity;

    NearestDrugPermissionListener(NearestDrugStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onClick(DialogInterface dialog, int which) {
        // 重新申请定位权限
        activity.requestPermissions(
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
    }
}
