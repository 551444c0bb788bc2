/*
 * Confirm-button handler that closes the dialog and then confirms receipt of the order whose
 * number is read from the owner's orderPrstrDetail at click time.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class OrderDetReceiveConfirmListener implements android.content.DialogInterface.OnClickListener {
    final OrderReceiveClickListener owner;

    OrderDetReceiveConfirmListener(OrderReceiveClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        owner.activity.confirmReceipt(owner.orderPrstrDetail.getOrderNo());
    }
}
