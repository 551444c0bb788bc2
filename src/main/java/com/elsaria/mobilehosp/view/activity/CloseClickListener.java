/*
 * Click handler tied to one OnlineClinicHistoryDtlActivity; any click on its view finishes that
 * activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final OnlineClinicHistoryDtlActivity activity;

    CloseClickListener(OnlineClinicHistoryDtlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
