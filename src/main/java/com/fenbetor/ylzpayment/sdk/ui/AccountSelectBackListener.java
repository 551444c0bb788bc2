package com.fenbetor.ylzpayment.sdk.ui;

import android.view.View;

import app.ui.pay.PayConfig;

/** Back on the account choice cancels the payment, like back on login and account opening. */
class AccountSelectBackListener implements View.OnClickListener {
    final AccountSelectActivity activity;

    AccountSelectBackListener(AccountSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.fenbetor.ylzpayment.sdk.activity.PayActivity.finishOnResume = true;
        PayConfig.sendResult(false, 6001, "用户取消");
        activity.finish();
    }
}
