/*
 * Each run posts a countdown label (code 96) to its BindCardView, starting at
 * AppConfig.tokenTimeout and counting down to zero. Once the count is below zero it posts the
 * reset label (code 97) and cancels the owner's countdownTimer.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import payment.sdk.util.AppConfig;

import java.util.TimerTask;

class ResendTimerTask extends TimerTask {

    private int countdown = AppConfig.tokenTimeout;
    final BindCardView owner;
    ResendTimerTask(BindCardView aThis) {
        this.owner = aThis;
    }

    @Override
    public void run() {
        if (countdown >= 0) {
            this.owner.sendMessage(96, (countdown--)+"秒后重发");
        } else {
            this.owner.sendMessage(97, "发送验证码");
            this.owner.countdownTimer.cancel();
        }
    }
}
