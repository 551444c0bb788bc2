/*
 * Pairs with OrderDetReceiveConfirmListener, which is built from the same
 * OrderReceiveClickListener type. A tap here calls no activity method, so the receipt stays
 * unconfirmed.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * Negative button of the receipt dialog; only closes it.
 */
class OrderDetReceiveDismissListener implements DialogInterface.OnClickListener {
    final OrderReceiveClickListener owner;

    OrderDetReceiveDismissListener(OrderReceiveClickListener orderReceiveClickListener) {
        this.owner = orderReceiveClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
