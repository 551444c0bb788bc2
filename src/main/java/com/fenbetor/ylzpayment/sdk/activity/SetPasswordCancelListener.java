/*
 * On click, flags the pay activity to finish when it resumes, sends a failed result with code 6001
 * and an empty message through PayConfig, then ends the activity's flow.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

import app.ui.pay.PayConfig;

class SetPasswordCancelListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    @Override
    public void onClick(View v) {
	PayActivity.finishOnResume = true;
	PayConfig.sendResult(false, 6001, "");
	this.activity.onFinishFlow();
    }

    SetPasswordCancelListener(SetPasswordActivity activity) {
	super();
	this.activity = activity;
    }
}
