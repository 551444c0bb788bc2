/*
 * Timer task that sets PayManager.idle to true and, if PayManager has a loading dialog, makes that
 * dialog cancelable.
 */
package com.fenbetor.ylzpay.pay;

import java.util.TimerTask;

class DialogEnableTask extends TimerTask {

    final PayManager owner;

    DialogEnableTask(PayManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PayManager.idle = true;
        if (this.owner.loadingDialog != null)
            this.owner.loadingDialog.setCancelable(true);
    }

}
