/*
 * Opens the parcel-tracking page for one child order in WebViewActivity, passing a title and an
 * address built from the child order number as Intent extras.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OrdersInfo2;

class TrackLogisticsClickListener implements View.OnClickListener {
    final OrdersAdapter adapter;

    /**
     * 子订单
     */
    final OrdersInfo2 info;

    TrackLogisticsClickListener(OrdersAdapter mOrdersAdapter, OrdersInfo2 info) {
        this.adapter = mOrdersAdapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, WebViewActivity.class);
        i.putExtra("TITLE", "查看物流");
        // The child order number is appended to the query string as is, without URL encoding.
        i.putExtra("URL", "http://express.example:9953/Status.aspx?prstrNo=" + info.getChildOrderNumber());
        System.err.println("--------URL---" + "http://express.example:9953/Status.aspx?prstrNo=" + info.getChildOrderNumber());
        adapter.activity.startActivity(i);
    }
}
