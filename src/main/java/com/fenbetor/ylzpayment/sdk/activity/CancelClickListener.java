/*
 * Click handler that reports a failed result with code 6001 and a user-cancel message, then ends
 * the payment activity's flow.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

import app.ui.pay.PayConfig;

class CancelClickListener implements View.OnClickListener {

    final PayActivity activity;

    CancelClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PayConfig.sendResult(false, 6001, "用户取消");
        activity.onFinishFlow();
    }
}
