/*
 * Opens WebViewActivity with a logistics-tracking title. Its URL extra is a fixed tracking page
 * with this order's child order number appended. The Intent is built from the adapter's context
 * but started through the adapter's activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OrdersInfo2;

class LogisticsTrackClickListener implements View.OnClickListener {

    final OrdersAdapter host;
    final OrdersInfo2 info;

    LogisticsTrackClickListener(OrdersAdapter orderFormAdapter, OrdersInfo2 ordersInfo) {
        host = orderFormAdapter;
        info = ordersInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context, WebViewActivity.class);
        intent.putExtra("TITLE", "查看物流");
        intent.putExtra("URL", "http://track.example:9953/Status.aspx?prstrNo=" + info.getChildOrderNumber());
        host.activity.startActivity(intent);
    }
}
