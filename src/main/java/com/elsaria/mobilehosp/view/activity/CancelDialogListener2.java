package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * Closes the camera permission alert and does nothing else.
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener {

    final RegisterCameraClickListener activity;

    CancelDialogListener2(RegisterCameraClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
