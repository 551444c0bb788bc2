/*
 * Runs when the cancel-order dialog's button is pressed. It dismisses the dialog, then asks the
 * owner's activity to cancel the order whose number the owner's detail holds.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class OrderDetailActionCancelConfirmListener implements DialogInterface.OnClickListener {

    final OrderDetailActionListener owner;

    OrderDetailActionCancelConfirmListener(OrderDetailActionListener orderDetailActionListener) {
        this.owner = orderDetailActionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.cancelOrder(owner.detail.getOrderNo());
    }
}
