/*
 * Calls startSpot on QRCodeScanActivity's zxingView each time it runs, for use wherever a Runnable
 * is accepted.
 */
package com.elsaria.mobilehosp.view.activity;

class QRCodeScanStartRunnable implements Runnable {

    final QRCodeScanActivity activity;

    QRCodeScanStartRunnable(QRCodeScanActivity qrCodeScanActivity) {
        this.activity = qrCodeScanActivity;
    }


    @Override
    public void run() {
        activity.zxingView.startSpot();
    }
}
