/*
 * When the dialog is clicked, closes it and asks the orders adapter's activity to confirm receipt.
 * The order number, the order type and the position all come from the parent listener that built
 * the dialog.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class YzConfirmClickListener implements DialogInterface.OnClickListener {
    final ReceiveConfirmClickListener parent;

    YzConfirmClickListener(ReceiveConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.ordersAdapter.activity.confirmReceipt(parent.orderInfo.getOrderNo(), parent.orderInfo.getOrderType(), parent.position);
    }
}
