/*
 * Positive-button handler of the delete-order dialog. It calls the fragment's cancelOrder with the
 * order's id, the same call the cancel-order flow makes.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.DialogInterface;

class DeleteOrderConfirmListener implements DialogInterface.OnClickListener {
    final DeleteOrderClickListener orderClick;

    DeleteOrderConfirmListener(DeleteOrderClickListener orderClick) {
        this.orderClick = orderClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        orderClick.adapter.fragment.cancelOrder(orderClick.order.getId());
    }
}
