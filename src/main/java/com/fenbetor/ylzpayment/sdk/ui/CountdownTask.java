/*
 * Timer tick for RegisterActivity: it posts 104 while countdown is above zero and 105 once it is
 * not, decrementing every tick, so from 2 the ticks post 104, 104, 105 and leave -1.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final RegisterActivity activity;

    CountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.countdown <= 0) {
            this.activity.postMessage(105, "");
        } else {
            this.activity.postMessage(104, "");
        }
        this.activity.countdown--;
    }
}
