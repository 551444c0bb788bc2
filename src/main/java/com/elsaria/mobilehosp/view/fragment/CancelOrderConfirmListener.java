/*
 * Positive-button handler of the cancel-order dialog: it reaches back through the click listener
 * to the adapter's fragment and cancels the order by its id.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.DialogInterface;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {
    final CancelOrderClickListener cancelClick;

    CancelOrderConfirmListener(CancelOrderClickListener cancelClick) {
        this.cancelClick = cancelClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        cancelClick.adapter.fragment.cancelOrder(cancelClick.order.getId());
    }
}
