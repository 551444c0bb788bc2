/*
 * Asks the user to confirm receipt of an order before anything is sent.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OrdersInfo2;

class OrdersReceiveClickListener implements View.OnClickListener {

    final OrdersAdapter adapter;

    final OrdersInfo2 info;

    final int position;

    /**
     * The order and its row position are kept so the confirm handler can pass them on.
     */
    OrdersReceiveClickListener(OrdersAdapter adapter, OrdersInfo2 info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("提示");
        builder.setMessage("是否确认收货?");
        // Confirm goes to OrderReceiveConfirmListener, which calls confirmReceipt; cancel only
        // closes the dialog.
        builder.setPositiveButton("确认", new OrderReceiveConfirmListener(this));
        builder.setNegativeButton("取消", new OrderReceiveCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
