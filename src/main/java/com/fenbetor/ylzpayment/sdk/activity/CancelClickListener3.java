package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener {
    final BankPayActivity activity;

    CancelClickListener3(BankPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFinishFlow();
    }
}
