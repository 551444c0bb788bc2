/*
 * Dialog button handler that starts payment of the hospital order on the confirm-order activity;
 * which button was pressed is never checked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class ConfirmOrderDialogListener implements DialogInterface.OnClickListener {
    final ConfirmOrderActivity activity;
    ConfirmOrderDialogListener(ConfirmOrderActivity activity)       {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.payHospOrder();
    }
}
