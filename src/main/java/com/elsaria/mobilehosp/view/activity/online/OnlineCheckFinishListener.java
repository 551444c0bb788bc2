/*
 * Click listener that closes the OnlineCheckActivity it was built with, so any view it is attached
 * to dismisses that screen.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.view.View;

/**
 * 关闭
 */
class OnlineCheckFinishListener implements View.OnClickListener {

    private final OnlineCheckActivity activity;

    OnlineCheckFinishListener(OnlineCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
