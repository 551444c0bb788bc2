/*
 * Click listener that closes the OnlineTermsActivity it was built with, so any view it is attached
 * to dismisses that screen.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.view.View;

/**
 * 关闭
 */
class TermsFinishListener implements View.OnClickListener {

    private final OnlineTermsActivity activity;

    TermsFinishListener(OnlineTermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
