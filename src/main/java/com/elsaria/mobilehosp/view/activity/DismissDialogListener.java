package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * Negative button of the cancel-order prompt; it only dismisses the dialog.
 */
class DismissDialogListener implements DialogInterface.OnClickListener{
    final OrderRefundClickListener owner;

    DismissDialogListener(OrderRefundClickListener orderrefundclicklistener)
    {
        owner = orderrefundclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
