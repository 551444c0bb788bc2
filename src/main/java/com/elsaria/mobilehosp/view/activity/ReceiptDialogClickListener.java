/*
 * Click handler that asks the user to confirm receipt for one order detail. The confirm button
 * goes to ReceiptConfirmListener, which reads the activity and detail kept here, and cancel goes
 * to DialogCancelListener.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OrderPrstrDetail;

class ReceiptDialogClickListener implements View.OnClickListener {
    final OrderDetActivity activity;
    final OrderPrstrDetail detail;
    ReceiptDialogClickListener(OrderDetActivity activity, OrderPrstrDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activity);
        builder.setTitle("提示");
        builder.setMessage("是否确认收货?");
        builder.setPositiveButton("确认", new ReceiptConfirmListener(this));
        builder.setNegativeButton("取消", new DialogCancelListener(this));
        builder.create().show();
    }
}
