/*
 * Dialog button handler that closes the dialog first, then asks the owning activity to cancel the
 * child order for the order number and list position it was created with.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class ChildOrderConfirmListener implements DialogInterface.OnClickListener{
    final CancelOrderClickListener holder;
    ChildOrderConfirmListener(CancelOrderClickListener holder)  {
        this.holder=holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.holder.holder.activity.cancelOrder(this.holder.info.getChildOrderNumber(),this.holder.position);
    }
}
