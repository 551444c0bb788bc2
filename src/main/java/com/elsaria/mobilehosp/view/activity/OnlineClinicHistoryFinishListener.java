/*
 * Ends the OnlineClinicHistoryActivity passed in at construction whenever the attached view is
 * clicked; no state is saved before finish.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * Closes OnlineClinicHistoryActivity on click, without setting a result.
 */
class OnlineClinicHistoryFinishListener implements View.OnClickListener {
    final OnlineClinicHistoryActivity activity;

    OnlineClinicHistoryFinishListener(OnlineClinicHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
