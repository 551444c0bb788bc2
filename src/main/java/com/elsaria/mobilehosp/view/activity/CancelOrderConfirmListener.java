/*
 * Handles the confirm button of a cancel-order dialog: it dismisses the dialog, then asks the
 * owner listener's activity to cancel the order number held in that listener's detail.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {

    final OrderRefundClickListener owner;

    CancelOrderConfirmListener(OrderRefundClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.cancelOrder(owner.detail.getOrderNo());
    }
}
