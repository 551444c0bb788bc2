/*
 * Closes the dialog it is attached to when that button is pressed, taking no other action on the
 * order.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * 取消退单
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final OrderCancelClickListener owner;

    DismissDialogClickListener(OrderCancelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
