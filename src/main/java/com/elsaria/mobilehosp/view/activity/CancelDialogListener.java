/*
 * Positive-button handler for the camera alert built by CameraPermissionClickListener; it cancels
 * the dialog, which also fires any cancel listener set on it, and takes no other action.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class CancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final CameraPermissionClickListener owner;


    CancelDialogListener(CameraPermissionClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
