/*
 * Returns to the main screen from the nursing success page.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;

class NursingSuccessHomeListener implements View.OnClickListener {

    final NursingSuccessActivity activity;

    NursingSuccessHomeListener(NursingSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The launch goes through ThisApp.startActivityChecked with the activity's own activity
        // field as the source.
        ThisApp.startActivityChecked(MainActivity.class, activity.activity);
    }
}
