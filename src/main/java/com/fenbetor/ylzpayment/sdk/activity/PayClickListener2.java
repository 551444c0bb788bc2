package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

class PayClickListener2 implements View.OnClickListener {
    final BankPayActivity activity;

    PayClickListener2(BankPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sendCodeButton.isEnabled()) {
            activity.isResendMode = true;
            activity.sendSmsCode();
        }
    }
}
