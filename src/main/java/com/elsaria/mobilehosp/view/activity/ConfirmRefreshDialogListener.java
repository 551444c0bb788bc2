/*
 * Confirm-button handler for the refund prompt. It closes the dialog first and then asks the
 * owner's activity to run refund.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class ConfirmRefreshDialogListener implements android.content.DialogInterface.OnClickListener {
    final RefundConfirmClickListener owner;

    ConfirmRefreshDialogListener(RefundConfirmClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        owner.activity.refund();
    }
}
