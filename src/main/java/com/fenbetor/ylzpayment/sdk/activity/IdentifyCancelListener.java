/*
 * Cancel handler for the identity screen: sets PayActivity.finishOnResume, sends a result with
 * false and code 6001 through PayConfig, then ends that screen's flow.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

import app.ui.pay.PayConfig;

class IdentifyCancelListener implements View.OnClickListener {
    final IdentifyActivity activity;

    IdentifyCancelListener(IdentifyActivity identifyActivity) {
        this.activity = identifyActivity;
    }

    @Override
    public void onClick(View view) {
        PayActivity.finishOnResume = true;
        PayConfig.sendResult(false, 6001, "");
        this.activity.onFinishFlow();
    }
}
