/*
 * Dialog button handler that closes the dialog whose button was pressed, keeping a reference to
 * the RefundConfirmClickListener that created it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class CloseDialogListener implements android.content.DialogInterface.OnClickListener {
    final RefundConfirmClickListener owner;

    CloseDialogListener(RefundConfirmClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
