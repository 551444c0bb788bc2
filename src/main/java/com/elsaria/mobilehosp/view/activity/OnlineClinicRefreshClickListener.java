/*
 * Click handler that calls cancelBooking on the online-clinic history detail activity when its
 * view is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class OnlineClinicRefreshClickListener implements View.OnClickListener {
    final OnlineClinicHistoryDtlActivity activity;

    OnlineClinicRefreshClickListener(OnlineClinicHistoryDtlActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.cancelBooking();
    }
}
