/*
 * Checks camera access before LoginActivity opens the QR code scanner, using Camera.open itself as
 * the test. If it throws, a non-cancelable alert explains the problem and its single button
 * cancels it. If it succeeds, the camera is released and QRCodeScanActivity is started for result
 * with request code 1.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.view.View;

class CameraPermissionClickListener
    implements android.view.View.OnClickListener
{
    final LoginActivity activity;


    CameraPermissionClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Camera camera;
        try
        {
            camera = Camera.open();
        }
        catch (Exception exception)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
            builder.setTitle("\u63D0\u793A");
            builder.setMessage("\u65E0\u6CD5\u83B7\u53D6\u6444\u50CF\u5934\u6743\u9650\uFF0C\u8BF7\u68C0\u67E5\u662F\u5426\u5DF2\u7ECF\u6253\u5F00\u6444\u50CF\u5934\u6743\u9650\u3002");
            // Because back and outside taps are ignored, the alert closes only through its button
            // and CancelDialogListener.
            builder.setCancelable(false);
            builder.setPositiveButton("\u786E\u5B9A", new CancelDialogListener(this));
            builder.create().show();
            return;
        }
        // The test camera is released before the scanner starts, so the scanner can open the
        // camera itself.
        camera.release();
        Intent intent = new Intent(activity.activity, QRCodeScanActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
