/*
 * Handles the action button of one order row in OrdersAdapter, choosing among three outcomes from
 * the order's status fields.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OrdersInfo2;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class OrderActionClickListener implements View.OnClickListener {
    final OrdersAdapter adapter;
    final OrdersInfo2 order;
    final int position;

    OrderActionClickListener(OrdersAdapter adapter, OrdersInfo2 order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The refund review check comes first, so an order under review gets only the toast
        // whatever its pay status.
        if ("2".equals(order.getBackApplSatus())) {//退费审核中
            UiUtils.showToast(adapter.context, "退款审核中，请耐心等待！");
        } else if ("0".equals(order.getPayStatus())) {//待支付
            // Unpaid order: asks whether to cancel. Confirm goes to
            // OrderActionCancelConfirmListener and cancel goes to KeepOrderListener, both built
            // with this listener.
            AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context);
            dialog.setTitle("提示");
            dialog.setMessage("是否取消订单");
            dialog.setPositiveButton("确认", new OrderActionCancelConfirmListener(OrderActionClickListener.this));
            dialog.setNegativeButton("取消", new KeepOrderListener(OrderActionClickListener.this));
            dialog.create().show();
        } else {//请求退款
            // Any other order opens RefundActivity with the child order number and the amount.
            Intent intent = new Intent(adapter.context, RefundActivity.class);
            intent.putExtra("OrderNo", order.getChildOrderNumber());
            // Double.valueOf throws NumberFormatException if getOrderSum is not numeric. A value
            // of 8.5 is passed as formatDecimal(8.5, 2).
            intent.putExtra("RefundAmount", CommonUtils.formatDecimal(Double.valueOf(order.getOrderSum()), 2));
            adapter.activity.startActivity(intent);
        }
    }
}
