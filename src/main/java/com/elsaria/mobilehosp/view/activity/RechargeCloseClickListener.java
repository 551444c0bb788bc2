/*
 * Click handler that closes RechargeActivity by calling finish on it, so the screen beneath it in
 * the task becomes visible again.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class RechargeCloseClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeCloseClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
