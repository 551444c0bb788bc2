/*
 * Asks the user to confirm before cancelling a food order. A tap builds an alert with the
 * adapter's context, and the positive button passes this listener, with its adapter and order, to
 * CancelOrderConfirmListener, which does the cancelling.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.FoodOrder;

class CancelOrderClickListener implements View.OnClickListener {
    final FoodOrderAdapter adapter;
    final FoodOrder order;

    CancelOrderClickListener(FoodOrderAdapter adapter, FoodOrder order) {
        this.adapter = adapter;
        this.order = order;

    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(adapter.context);
        confirmBuilder.setTitle("提示");
        confirmBuilder.setMessage("确认要删除该订单？");
        confirmBuilder.setPositiveButton("确定", new CancelOrderConfirmListener(this));
        confirmBuilder.setNegativeButton("取消", new CancelOrderDeleteListener(this));
        confirmBuilder.create().show();

    }
}
