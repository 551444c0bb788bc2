/*
 * Asks for confirmation before an order is cancelled.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OrdersInfo2;

class OrderCancelClickListener implements View.OnClickListener {

    final OrdersAdapter adapter;

    final OrdersInfo2 info;

    final int position;

    /**
     * position is the row's index in the list, kept together with its order for the dialog's
     * handlers.
     */
    OrderCancelClickListener(OrdersAdapter adapter, OrdersInfo2 info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("提示");
        builder.setMessage("是否取消订单");
        // Both handlers receive this listener, which carries the adapter, the order and its
        // position.
        builder.setPositiveButton("确认", new OrdersCancelConfirmListener(this));
        builder.setNegativeButton("取消", new DismissDialogClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
