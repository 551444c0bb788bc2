package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * Closes OnlineClinicHistoryActivity on click, without setting a result.
 */
class FinishClickListener5 implements View.OnClickListener {
    final OnlineClinicHistoryActivity activity;

    FinishClickListener5(OnlineClinicHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
