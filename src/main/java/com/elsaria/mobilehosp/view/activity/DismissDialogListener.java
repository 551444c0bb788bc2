/*
 * Negative-button handler for the cancel-order prompt built by OrderRefundClickListener. It closes
 * the dialog and takes no other action.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
    final OrderRefundClickListener owner;

    DismissDialogListener(OrderRefundClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
