/*
 * Positive button of the cancel prompt: it reads the order and list position from its
 * OrderCancelClickListener owner and asks the adapter's activity to cancel.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * 二次确认
 */
class OrdersCancelConfirmListener implements DialogInterface.OnClickListener {
    final OrderCancelClickListener owner;

    OrdersCancelConfirmListener(OrderCancelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // 处理退单
        owner.adapter.activity.cancelOrder(owner.info.getChildOrderNumber(), owner.position);
    }
}
