/*
 * Reloads the consignee activity's address list when a broadcast with the consignee data update
 * action arrives; other actions are ignored.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新收货地址广播接收器
 */
class ConsigneeUpdateReceiver extends BroadcastReceiver {

    private final ConsigneeActivity activity;

    ConsigneeUpdateReceiver(ConsigneeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With the constant first, a null action compares false instead of throwing.
        if ("broadcast.consignee.data.update".equals(intent.getAction())) {
            activity.loadAddressList();
        }
    }
}
