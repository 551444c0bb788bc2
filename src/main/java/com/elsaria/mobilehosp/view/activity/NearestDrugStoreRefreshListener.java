/*
 * Calls showPopups on NearestDrugStoreActivity each time the view this listener is attached to is
 * clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class NearestDrugStoreRefreshListener implements View.OnClickListener {

    final NearestDrugStoreActivity activity;

    NearestDrugStoreRefreshListener(NearestDrugStoreActivity nearestDrugStoreActivity) {
        this.activity = nearestDrugStoreActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopups();
    }
}
