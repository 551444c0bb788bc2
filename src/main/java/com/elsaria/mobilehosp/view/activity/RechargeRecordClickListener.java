/*
 * Opens RechargeRecordActivity from RechargeActivity, passing the activity's opType as the
 * "mzOrZy" extra.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

class RechargeRecordClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargeRecordClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Builds the intent from activity.activity but starts it with RechargeActivity itself.
        Intent intent = new Intent(activity.activity, RechargeRecordActivity.class);
        intent.putExtra("mzOrZy", activity.opType);
        activity.startActivity(intent);
    }
}
