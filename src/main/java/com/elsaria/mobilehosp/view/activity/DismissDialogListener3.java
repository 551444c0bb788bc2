package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * Negative-button handler for the ConfirmNumClickListener dialog. It only dismisses, and owner is
 * never read.
 */
class DismissDialogListener3
    implements android.content.DialogInterface.OnClickListener
{
    final ConfirmNumClickListener owner;


    DismissDialogListener3(ConfirmNumClickListener confirmnumclicklistener)
    {
        owner = confirmnumclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
