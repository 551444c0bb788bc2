/*
 * Forwards a click to the SMS code dialog's sendSms, with no checks of its own.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    final SmsCodeDialog smsDialog;

    DialogConfirmClickListener(SmsCodeDialog smsDialog) {
        this.smsDialog = smsDialog;
    }

    @Override
    public void onClick(View v) {
        this.smsDialog.sendSms();
    }
}
