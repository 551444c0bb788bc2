/*
 * Closes the refund dialog when its cancel button is pressed, leaving the order as it is; the
 * constructor keeps the refund click listener that built it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
class DismissOnlyListener implements DialogInterface.OnClickListener {

    final RefundClickListener parent;

    DismissOnlyListener(RefundClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 关闭
        dialog.dismiss();
    }
}
