package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * Negative button handler for the receipt dialog; it only closes the dialog.
 */
class OrderReceiveCancelListener implements DialogInterface.OnClickListener {

    final OrdersReceiveClickListener adapter;

    OrderReceiveCancelListener(OrdersReceiveClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
