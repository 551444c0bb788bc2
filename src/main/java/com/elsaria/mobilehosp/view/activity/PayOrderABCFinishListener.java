/*
 * Click listener that closes the PayOrderABCActivity it was constructed with by calling finish on
 * every click.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class PayOrderABCFinishListener implements View.OnClickListener {
    final PayOrderABCActivity activity;

    PayOrderABCFinishListener(PayOrderABCActivity payOrderABCActivity) {
        activity = payOrderABCActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
