/*
 * Dialog button handler that only dismisses the dialog, so the order stays as it was.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class KeepOrderListener implements DialogInterface.OnClickListener{

    final OrderActionClickListener owner;

    KeepOrderListener(OrderActionClickListener owner){
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
