/*
 * Negative-button handler of the cancel-order dialog. Its body is empty, so pressing it only lets
 * the dialog close and leaves the order unchanged.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.DialogInterface;

class CancelOrderDeleteListener implements DialogInterface.OnClickListener {
    final CancelOrderClickListener cancelClick;

    CancelOrderDeleteListener(CancelOrderClickListener cancelClick) {
        this.cancelClick = cancelClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
