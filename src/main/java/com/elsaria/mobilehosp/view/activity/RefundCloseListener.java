/*
 * Closes RefundActivity by calling finish on it when the view this listener is attached to is
 * clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class RefundCloseListener implements View.OnClickListener {

    final RefundActivity activity;

    RefundCloseListener(RefundActivity refundActivity) {
        this.activity = refundActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
