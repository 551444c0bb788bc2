/*
 * Cancel-button handler for the confirmation dialog opened by ConfirmNumClickListener; it
 * dismisses the dialog and takes no other action for the row.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class ConfirmNumDismissListener
    implements android.content.DialogInterface.OnClickListener
{
    final ConfirmNumClickListener owner;


    ConfirmNumDismissListener(ConfirmNumClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
