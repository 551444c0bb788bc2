/*
 * On the refund-recharge update broadcast, resets paging to the first page and reloads the
 * records.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RechargeRecordReceiver extends BroadcastReceiver {
    final RechargeRecordActivity activity;

    RechargeRecordReceiver(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant comes first, so a null action fails the check instead of throwing.
        if ("broadcast.refundrecharge.data.update".equals(intent.getAction())) {
            activity.pageIndex = 1;
            activity.loadRecords();
        }
    }
}
