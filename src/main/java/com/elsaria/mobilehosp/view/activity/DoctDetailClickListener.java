/*
 * Click handler that forwards every click on its view to the activity's updateAskCount, with no
 * checks of its own.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class DoctDetailClickListener implements View.OnClickListener {
    final DoctDetailActivity activity;

    DoctDetailClickListener(DoctDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.updateAskCount();
    }
}
