/*
 * Closes the order detail confirmation dialog when its cancel button is pressed, leaving the order
 * unchanged; it keeps the action listener that built it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * 对话框点击取消
 */
class OrderDetailActionDismissListener implements DialogInterface.OnClickListener {

    final OrderDetailActionListener parent;

    OrderDetailActionDismissListener(OrderDetailActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 关闭
        dialog.dismiss();
    }
}
