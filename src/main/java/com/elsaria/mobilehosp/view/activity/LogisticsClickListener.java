/*
 * Opens the logistics tracking page for an order row. It starts WebViewActivity with a fixed title
 * and a status-page address whose query carries the child order number, and also prints that
 * address to standard error. The activity is started from the adapter's activity, not its context.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OrdersInfo2;

class LogisticsClickListener implements View.OnClickListener{

	final OrdersAdapter holder;
	final OrdersInfo2 info;

	LogisticsClickListener(OrdersAdapter holder, OrdersInfo2 info) {
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.context, WebViewActivity.class);
		intent.putExtra("TITLE", "查看物流");
		intent.putExtra("URL", "http://wx.hospital.example:9953/Status.aspx?prstrNo="+info.getChildOrderNumber());
		System.err.println("--------URL---http://wx.hospital.example:9953/Status.aspx?prstrNo="+info.getChildOrderNumber());
		holder.activity.startActivity(intent);
	}
}
