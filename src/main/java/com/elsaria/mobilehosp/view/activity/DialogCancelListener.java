/*
 * Negative-button handler for the receipt confirmation dialog; it only dismisses the dialog, so no
 * receipt request is sent.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final ReceiptDialogClickListener owner;

    DialogCancelListener(ReceiptDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
