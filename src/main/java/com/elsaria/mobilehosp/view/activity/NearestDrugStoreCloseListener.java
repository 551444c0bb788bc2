/*
 * Closes NearestDrugStoreActivity by calling finish when clicked. Unlike the select path, it sets
 * no result and no store extras.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class NearestDrugStoreCloseListener implements View.OnClickListener {

    final NearestDrugStoreActivity activity;

    NearestDrugStoreCloseListener(NearestDrugStoreActivity nearestDrugStoreActivity) {
        this.activity = nearestDrugStoreActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
