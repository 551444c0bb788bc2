/*
 * Dialog button handler built around a RegisterCameraClickListener. cancel() on the clicked
 * dialog, unlike dismiss(), also runs any cancel listener set on that dialog.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * Closes the camera permission alert and does nothing else.
 */
class RegisterCameraCancelListener implements DialogInterface.OnClickListener {

    final RegisterCameraClickListener activity;

    RegisterCameraCancelListener(RegisterCameraClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
