/*
 * Negative handler for the order-cancel dialog: it only closes the dialog and leaves the order as
 * it is.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class OrderCancelDismissListener implements DialogInterface.OnClickListener {
    final OrderDetCancelClickListener owner;

    OrderCancelDismissListener(OrderDetCancelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
