/*
 * On click, marks the activity as in resend mode and asks it for a new SMS code, but only while
 * its send-code button is enabled.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

class BankPaySendCodeListener implements View.OnClickListener {
    final BankPayActivity activity;

    BankPaySendCodeListener(BankPayActivity activity) {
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
