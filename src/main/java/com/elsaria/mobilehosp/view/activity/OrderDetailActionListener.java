/*
 * Decides what the action button on the order detail screen does, based on the order's refund and
 * payment status. A refund under review (status "2") only shows a waiting message. An unpaid order
 * (pay status "0") asks for confirmation before cancelling. Any other order opens the refund
 * screen with its order number and amount.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OrderPrstrDetail;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

/**
 * 订单详情操作按钮点击监听事件
 */
class OrderDetailActionListener implements View.OnClickListener {

    final OrderDetActivity activity;

    final OrderPrstrDetail detail;

    OrderDetailActionListener(OrderDetActivity activity, OrderPrstrDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        if ("2".equals(detail.getBackApplSatus())) {
            UiUtils.showToast(activity.activity, "退款审核中，请耐心等待！");
        } else {
            // Because the review status is checked first, an order awaiting refund review never
            // reaches the cancel or refund branches, whatever its pay status.
            if ("0".equals(detail.getPayStatus())) {
                // 取消订单
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.activity);
                alertDialog.setTitle("提示");
                alertDialog.setMessage("是否取消订单");
                alertDialog.setPositiveButton("确认", new OrderDetailActionCancelConfirmListener(this));// 确定
                alertDialog.setNegativeButton("取消", new OrderDetailActionDismissListener(this)); // 取消
                alertDialog.create().show();
            } else {
                // 申请退款
                Intent intent = new Intent(activity.activity, RefundActivity.class);
                intent.putExtra("OrderNo", detail.getOrderNo());
                intent.putExtra("RefundAmount", CommonUtils.formatDecimal(detail.getOrderSum(), 2));
                activity.startActivity(intent);
            }
        }
    }
}
