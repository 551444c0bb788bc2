/*
 * Click handler that closes NurseAppointActivity by calling finish() on it, whichever view was
 * tapped.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class NurseAppointFinishClickListener implements View.OnClickListener {

    final NurseAppointActivity activity;

    NurseAppointFinishClickListener(NurseAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
