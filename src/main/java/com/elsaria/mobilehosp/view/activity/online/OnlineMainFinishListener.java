/*
 * Click listener that closes the OnlineMainActivity it was built with, so any view it is attached
 * to dismisses that screen.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.view.View;

/**
 * 关闭
 */
class OnlineMainFinishListener implements View.OnClickListener {

    private final OnlineMainActivity activity;

    OnlineMainFinishListener(OnlineMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
