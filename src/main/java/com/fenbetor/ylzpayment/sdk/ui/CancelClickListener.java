/*
 * Cancels account opening on tap: flags the activity-package PayActivity to finish on resume,
 * reports a user-cancel result with code 6001 through PayConfig, then closes the screen.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.view.View;

import app.ui.pay.PayConfig;

/**
 * 关闭开户活动
 *
 */
class CancelClickListener implements View.OnClickListener {
    final AccountOpenActivity activity;

    CancelClickListener(AccountOpenActivity accountOpenActivity) {
        activity = accountOpenActivity;
    }

    @Override
    public void onClick(View view) {
        com.fenbetor.ylzpayment.sdk.activity.PayActivity.finishOnResume = true;
        PayConfig.sendResult(false, 6001, "用户取消");
        activity.finish();
    }
}
