/*
 * Asks for confirmation before acting on an order row. A click opens a dialog, built on the
 * adapter's context, that asks whether to confirm receipt and offers confirm and cancel buttons.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OrdersInfo2;

class ReceiveConfirmClickListener implements View.OnClickListener {
    final OrdersAdapter ordersAdapter;

    final OrdersInfo2 orderInfo;
    final int position;

    ReceiveConfirmClickListener(OrdersAdapter ordersAdapter, OrdersInfo2 orderInfo, int position) {
        this.ordersAdapter=ordersAdapter;
        this.orderInfo=orderInfo;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.ordersAdapter.context);
        dialogBuilder.setTitle("提示");
        dialogBuilder.setMessage("是否确认收货?");
        // Both button handlers receive this listener, which gives them the row's orderInfo and
        // position; confirm goes to YzConfirmClickListener and cancel to DismissClickListener.
        dialogBuilder.setPositiveButton("确认", new YzConfirmClickListener(ReceiveConfirmClickListener.this));
        dialogBuilder.setNegativeButton("取消", new DismissClickListener(ReceiveConfirmClickListener.this));
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

}
