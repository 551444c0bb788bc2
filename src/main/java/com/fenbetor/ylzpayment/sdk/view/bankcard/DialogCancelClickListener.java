/*
 * Cancels SMS verification on the code dialog when clicked, the same action the back key triggers.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final SmsCodeDialog smsDialog;

    DialogCancelClickListener(SmsCodeDialog smsDialog) {
        this.smsDialog = smsDialog;
    }

    @Override
    public void onClick(View v) {
        this.smsDialog.cancelVerification();
    }
}
