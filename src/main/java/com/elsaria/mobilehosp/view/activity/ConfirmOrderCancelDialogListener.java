/*
 * Dialog button listener with an empty handler, so a press does only what the dialog itself does
 * by default on a button press.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * ConfirmOrderActivity中Dialog按钮点击事件（无操作）
 *
 */
class ConfirmOrderCancelDialogListener implements DialogInterface.OnClickListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderCancelDialogListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
