/*
 * Handles the confirm button of the refund dialog by closing the dialog and then starting the
 * refund on the activity held by the parent listener.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * 确定退款
 */
class ConfirmDismissListener implements DialogInterface.OnClickListener {

    final RefundClickListener parent;

    ConfirmDismissListener(RefundClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 关闭
        dialog.dismiss();
        // 退款
        parent.activity.refund();
    }
}
