/*
 * Submit handler for the refund form: it reads the reason text into the activity's refundReason,
 * rejects a blank reason with a toast, and otherwise shows a confirm dialog backed by
 * ConfirmDismissListener and DismissOnlyListener.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class RefundClickListener implements View.OnClickListener {
    final RefundActivity activity;

    RefundClickListener(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The value is stored on the activity before validation, so even a blank entry replaces
        // the previous reason.
        this.activity.refundReason = UiUtils.getEditTextValue(this.activity.textRefundReason);

        if (CommonUtils.isBlank(this.activity.refundReason)) {
            UiUtils.showToast(this.activity.activity, "请输入退款原因");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activity);
            builder.setTitle("确认申请退款吗？");
            builder.setPositiveButton("确认", new ConfirmDismissListener(this));
            builder.setNegativeButton("取消", new DismissOnlyListener(this));
            builder.create().show();
        }
    }
}
