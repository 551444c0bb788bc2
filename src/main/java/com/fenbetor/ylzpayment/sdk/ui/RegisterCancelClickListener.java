/*
 * Cancels registration: it marks PayActivity to finish when it resumes, reports a failed result
 * with code 6001 through PayConfig, then closes the screen.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.view.View;

import app.ui.pay.PayConfig;

class RegisterCancelClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterCancelClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.fenbetor.ylzpayment.sdk.activity.PayActivity.finishOnResume = true;
        PayConfig.sendResult(false, 6001, "用户取消");
        activity.finish();
    }
}
