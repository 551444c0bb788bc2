/*
 * Closes the ZyRecord screen when the back view is clicked, by calling finish on the activity
 * passed in.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ZyRecordBackListener implements View.OnClickListener {

    final ZyRecordActivity activity;

    ZyRecordBackListener(ZyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
