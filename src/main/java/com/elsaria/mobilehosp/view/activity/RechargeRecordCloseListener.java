/*
 * Finishes the recharge record screen when the attached view is clicked, returning the user to the
 * previous screen.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class RechargeRecordCloseListener implements View.OnClickListener {
    final RechargeRecordActivity activity;

    RechargeRecordCloseListener(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
