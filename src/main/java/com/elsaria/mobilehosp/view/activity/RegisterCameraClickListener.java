/*
 * Checks that the camera can be opened before starting the QR code scanner for a result.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.view.View;

class RegisterCameraClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterCameraClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Probe camera access before opening the scanner
        Camera camera;
        try {
            // The camera is opened only to test access; it is released at once so the scanner can
            // open it.
            camera = Camera.open();
        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
            builder.setTitle("提示");
            builder.setMessage("无法获取摄像头权限，请检查是否已经打开摄像头权限。");
            // The dialog cannot be dismissed with back or an outside tap; only its button closes
            // it.
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new RegisterCameraCancelListener(this));
            builder.create().show();
            return;
        }
        camera.release();
        // Request code 1 is the value the activity's result handler receives when the scanner
        // returns.
        activity.startActivityForResult(new Intent(activity.activity, QRCodeScanActivity.class), 1);
    }
}
