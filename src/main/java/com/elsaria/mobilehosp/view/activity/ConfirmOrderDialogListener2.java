package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

/**
 * ConfirmOrderActivity中Dialog按钮点击事件（无操作）
 *
 */
class ConfirmOrderDialogListener2 implements DialogInterface.OnClickListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderDialogListener2(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
