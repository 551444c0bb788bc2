/*
 * Confirms deletion of a pending food order. A tap builds an alert with the adapter's context, and
 * the positive button passes this listener to DeleteOrderConfirmListener, which cancels the order
 * through the fragment.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.FoodOrder;

class DeleteOrderClickListener implements View.OnClickListener {
    final FoodOrderAdapter adapter;
    final FoodOrder order;

    DeleteOrderClickListener(FoodOrderAdapter adapter, FoodOrder order) {
        this.adapter = adapter;
        this.order = order;

    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(adapter.context);
        confirmBuilder.setTitle("提示");
        confirmBuilder.setMessage("确认要删除该订单？");
        confirmBuilder.setPositiveButton("确定", new DeleteOrderConfirmListener(this));
        confirmBuilder.setNegativeButton("取消", new DeleteOrderCancelListener(this));
        confirmBuilder.create().show();

    }
}
