/*
 * Opens OrderDetActivity for an order row of OrdersAdapter, passing the row position and the order
 * number. Only orders of type "0" open details; other types get a toast instead.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.logic.model.OrdersInfo2;

/**
 * 订单明细点击事件响应
 */
class OrderDetailClickListener implements View.OnClickListener {
    final OrdersAdapter adapter;
    final OrdersInfo2 info;
    /**
     * The adapter row this listener was built for, fixed when it was created.
     */
    final int position;

    OrderDetailClickListener(OrdersAdapter adapter, OrdersInfo2 info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (info.getOrderType().equals("0")) {
            Intent intent = new Intent(adapter.context, OrderDetActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("Position", position);
            bundle.putString("OrderNo", info.getOrderNo());
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        } else
            UiUtils.showToast(adapter.context, "暂不支持查询院内订单明细");
    }
}
