/*
 * Refreshes the balance of RechargeActivity when a "broadcast.abcpay.data.update" broadcast
 * arrives. An opType of "MZ", in any letter case, runs the MZ query; any other value runs the ZY
 * query.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PayResultReceiver extends BroadcastReceiver {
    final RechargeActivity activity;

    PayResultReceiver(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("broadcast.abcpay.data.update")) {
            // equalsIgnoreCase is called on the literal, so a null opType yields false and takes
            // the ZY branch.
            if ("MZ".equalsIgnoreCase(this.activity.opType)) {
                this.activity.queryMzBalance();
            } else {
                this.activity.queryZyBalance();
            }
        }

    }
}
