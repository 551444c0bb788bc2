/*
 * Dialog button handler that holds its OrderDeleteClickListener owner but does nothing on click,
 * so the button only closes the dialog.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final OrderDeleteClickListener owner;

    EmptyDialogListener(OrderDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
