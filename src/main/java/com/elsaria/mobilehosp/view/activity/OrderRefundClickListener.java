/*
 * Decides what the refund button on an order detail does, based on the order captured at
 * construction. An order whose refund application is under review only gets a toast. An unpaid
 * order gets a cancel-order confirmation dialog, and any other order opens RefundActivity with its
 * number and amount.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OrderPrstrDetail;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class OrderRefundClickListener implements View.OnClickListener{
    final OrderDetActivity activity;
    final OrderPrstrDetail detail;

    OrderRefundClickListener(OrderDetActivity activity,OrderPrstrDetail detail)
    {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View v)
    {
        // This check runs before the payment status check, so an order under review never reaches
        // the cancel or refund paths. A null status fails the equals test and falls through.
        if("2".equals(detail.getBackApplSatus()))
        {
            UiUtils.showToast(activity.activity, "退款审核中，请耐心等待！");
            return;
        }
        // Pay status "0" selects cancelling the order instead of refunding it. A null pay status
        // goes to the refund path.
        if("0".equals(detail.getPayStatus()))
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity.activity);
            builder.setTitle("提示");
            builder.setMessage("是否取消订单");
            builder.setPositiveButton("确认", new CancelOrderConfirmListener(this));
            builder.setNegativeButton("取消", new DismissDialogListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        } else
        {
            Intent intent = new Intent(activity.activity, RefundActivity.class);
            intent.putExtra("OrderNo", detail.getOrderNo());
            // The amount is the order sum passed through CommonUtils.formatDecimal with an
            // argument of 2, sent as an extra.
            intent.putExtra("RefundAmount", CommonUtils.formatDecimal(detail.getOrderSum(), 2));
            activity.startActivity(intent);
        }
    }
}
