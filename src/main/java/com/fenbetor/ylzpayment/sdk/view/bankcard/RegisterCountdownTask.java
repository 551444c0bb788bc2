/*
 * Each timer run posts the remaining seconds; after zero it posts a resend label and cancels the
 * owner's timer.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {
  private int lockSecond;
  
  final RegisterDialog owner;

  RegisterCountdownTask(RegisterDialog owner) {
    super();
    this.owner = owner;
    this.lockSecond = owner.getLockSecond();
  }

  @Override
  public void run() {
    if (lockSecond >= 0) {
      // Starting at 2, the runs post 2, 1 and 0, and the fourth run ends the countdown.
      owner.postMessage(96, lockSecond-- + "秒后重发");
    } else {
      owner.postMessage(97, "发送验证码");
      owner.timer.cancel();
    }
  }
}
