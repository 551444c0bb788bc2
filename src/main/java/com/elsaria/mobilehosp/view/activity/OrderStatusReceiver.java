/*
 * Broadcast receiver bound to one OrderDetActivity; it refreshes that screen's detail for two
 * action strings.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the order detail when the order was paid or refunded elsewhere.
 */
class OrderStatusReceiver extends BroadcastReceiver {
    final OrderDetActivity activity;

    OrderStatusReceiver(OrderDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Comparing from the literal side keeps an intent without an action from throwing; other
        // actions are ignored.
        if ("broadcast.abcpay.data.update".equals(action) || "broadcast.refundorder.data.update".equals(action)) {
            activity.loadDetail();
        }
    }
}
