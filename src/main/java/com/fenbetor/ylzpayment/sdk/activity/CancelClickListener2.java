package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

import app.ui.pay.PayConfig;

class CancelClickListener2 implements View.OnClickListener {

    final SetPasswordActivity activity;

    @Override
    public void onClick(View v) {
	PayActivity.finishOnResume = true;
	PayConfig.sendResult(false, 6001, "");
	this.activity.onFinishFlow();
    }

    CancelClickListener2(SetPasswordActivity activity) {
	super();
	this.activity = activity;
    }
}
