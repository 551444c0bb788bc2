/*
 * Asks for confirmation before a refund from RechargeRecordDtlActivity. A click shows an
 * AlertDialog whose confirm button gets ConfirmRefreshDialogListener and whose cancel button gets
 * CloseDialogListener, both built with this object.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.view.View;

class RefundConfirmClickListener implements View.OnClickListener {

    final RechargeRecordDtlActivity activity;

    RefundConfirmClickListener(RechargeRecordDtlActivity rechargeRecordDtlActivity) {
        this.activity = rechargeRecordDtlActivity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder AlertDialog = new AlertDialog.Builder(activity.activity);
        AlertDialog.setTitle("确认退款吗？");
        AlertDialog.setPositiveButton("确认", new ConfirmRefreshDialogListener(this));
        AlertDialog.setNegativeButton("取消", new CloseDialogListener(this));
        AlertDialog.create().show();
    }

}
