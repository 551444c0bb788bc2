/*
 * Dialog button handler that dismisses the dialog whose button was pressed, whatever button index
 * is passed in.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ReceiveConfirmClickListener holder;

    DismissClickListener(ReceiveConfirmClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
