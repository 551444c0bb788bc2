/*
 * Click listener that reloads the waiting list by calling loadWaitingList on its
 * OnlineWaitingActivity, which shows the loading dialog again.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.view.View;

/**
 * refresh
 */
class RefreshClickListener implements View.OnClickListener {

    private final OnlineWaitingActivity activity;

    RefreshClickListener(OnlineWaitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadWaitingList();
    }
}
