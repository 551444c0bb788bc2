/*
 * Timer task that counts down the SMS resend lock. Each run posts 96 with the remaining seconds;
 * once past zero it posts 97 and cancels the dialog's timer.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import java.util.TimerTask;

class ResendCountdownTask extends TimerTask {
    final SmsCodeDialog smsDialog;
    private int count;

    ResendCountdownTask(SmsCodeDialog smsDialog) {
        this.smsDialog = smsDialog;
        this.count = smsDialog.getLockSecond();
    }

    @Override
    public void run() {
        // Example: a lock of 2 posts 2, 1 and 0, and the fourth run resets.
        if (this.count >= 0) {
            SmsCodeDialog obj = this.smsDialog;
            int i = this.count;
            this.count = i - 1;
            obj.postMessage(96, String.valueOf(i) + "秒后重发");
            return;
        }
        this.smsDialog.postMessage(97, "发送验证码");
        this.smsDialog.timer.cancel();
    }
}
