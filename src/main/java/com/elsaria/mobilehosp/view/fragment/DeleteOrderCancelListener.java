/*
 * Negative-button handler of the delete-order dialog. Its body is empty, so pressing it just
 * closes the dialog and keeps the order.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.DialogInterface;

class DeleteOrderCancelListener implements DialogInterface.OnClickListener {
    final DeleteOrderClickListener orderClick;

    DeleteOrderCancelListener(DeleteOrderClickListener orderClick) {
        this.orderClick = orderClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
