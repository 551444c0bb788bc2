/*
 * Click listener that closes the OnlineWaitingActivity it was built with, so any view it is
 * attached to dismisses that screen.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.view.View;

/**
 * close
 */
class WaitingFinishListener implements View.OnClickListener {

    private final OnlineWaitingActivity activity;

    WaitingFinishListener(OnlineWaitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
