/*
 * Positive-button handler for the receipt dialog: it dismisses the dialog, then passes the owner's
 * order number to the activity's confirmReceipt.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class ReceiptConfirmListener implements DialogInterface.OnClickListener {
    final ReceiptDialogClickListener owner;

    ReceiptConfirmListener(ReceiptDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.activity.confirmReceipt(this.owner.detail.getOrderNo());
    }
}
