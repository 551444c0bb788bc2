/*
 * Reloads OrdersManageActivity's orders from page 1 when one of four order broadcast actions
 * arrives. The two case groups do the same reset and reload, and any other action is ignored.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrdersBroadcastReceiver extends BroadcastReceiver
{
    final OrdersManageActivity activity;

    OrdersBroadcastReceiver(OrdersManageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        switch (intent.getAction()) {
            case "broadcast.abcpay.data.update":
            case "broadcast.refundorder.data.update":
                activity.pageIndex = 1;
                activity.loadOrders();
                return;

            case "broadcast.order.cancel.update":
            case "broadcast.order.receipt.update":
                activity.pageIndex = 1;
                activity.loadOrders();
                return;
        }

    }
}
