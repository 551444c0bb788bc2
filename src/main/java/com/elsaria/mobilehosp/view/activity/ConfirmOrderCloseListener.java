/*
 * Closes the order-confirmation activity by calling finish on it when the attached view is
 * clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ConfirmOrderCloseListener implements View.OnClickListener {
    final ConfirmOrderActivity activity;

    ConfirmOrderCloseListener(ConfirmOrderActivity mConfirmOrderActivity) {
        activity = mConfirmOrderActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
