package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * Positive button handler for the receipt dialog: it closes the dialog, then confirms receipt
 * through the activity.
 */
class OrderReceiveConfirmListener implements DialogInterface.OnClickListener {

    final OrdersReceiveClickListener adapter;

    OrderReceiveConfirmListener(OrdersReceiveClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The order number, order type and row position all come from the click listener that
        // opened the dialog.
        adapter.adapter.activity.confirmReceipt(adapter.info.getOrderNo(), adapter.info.getOrderType(), adapter.position);
    }
}
