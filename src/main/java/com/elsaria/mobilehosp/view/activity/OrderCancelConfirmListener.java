/*
 * Confirm handler for the order-cancel dialog: it closes the dialog, then has the owner's activity
 * cancel the order whose number is in the owner's detail.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class OrderCancelConfirmListener implements DialogInterface.OnClickListener {
    final OrderDetCancelClickListener owner;

    OrderCancelConfirmListener(OrderDetCancelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // Dismissed first, so the dialog is gone before the cancel request begins.
        dialog.dismiss();
        // 取消订单
        owner.activity.cancelOrder(owner.detail.getOrderNo());
    }
}
