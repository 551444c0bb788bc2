/*
 * Checks the SMS code field before continuing. An empty entry shows a toast asking for the code,
 * and any other text moves on to the dialog's requestOpenId.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

class SubmitCodeClickListener implements View.OnClickListener {
    final SmsCodeDialog smsDialog;

    SubmitCodeClickListener(SmsCodeDialog smsDialog) {
        this.smsDialog = smsDialog;
    }

    @Override
    public void onClick(View v) {
        if (this.smsDialog.codeInput.getText().toString() == null || "".equals(this.smsDialog.codeInput.getText().toString())) {
            this.smsDialog.showToast("验证码不能为空");
        } else {
            this.smsDialog.requestOpenId();
        }
    }
}
