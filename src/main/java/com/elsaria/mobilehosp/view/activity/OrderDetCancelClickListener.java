/*
 * On click, shows a confirmation dialog asking whether to cancel the order. Both dialog buttons
 * get listeners built from this object, so they reach the activity and the order detail it holds.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OrderPrstrDetail;

class OrderDetCancelClickListener implements View.OnClickListener {
    final OrderDetActivity activity;
    final OrderPrstrDetail detail;

    OrderDetCancelClickListener(OrderDetActivity activity, OrderPrstrDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        builder.setTitle("提示");
        builder.setMessage("是否取消订单");
        // Passing this gives the confirm listener access to both held fields.
        builder.setPositiveButton("确认", new OrderCancelConfirmListener(this));
        builder.setNegativeButton("取消", new OrderCancelDismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
