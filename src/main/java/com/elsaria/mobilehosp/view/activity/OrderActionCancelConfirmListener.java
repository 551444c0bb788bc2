/*
 * Dialog button handler that confirms an order cancellation: it closes the dialog, then asks the
 * activity to cancel the owner's child order at the owner's list position.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class OrderActionCancelConfirmListener implements DialogInterface.OnClickListener {
    final OrderActionClickListener owner;

    OrderActionCancelConfirmListener(OrderActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.adapter.activity.cancelOrder(this.owner.order.getChildOrderNumber(), this.owner.position);
    }
}
