/*
 * Handles the cancel button on an order row built by OrdersAdapter. A refund still under review
 * (back status "2") only shows a wait toast. An unpaid order (pay status "0") asks for
 * confirmation, where confirm goes to ChildOrderConfirmListener and the other button just
 * dismisses. Any other pay status opens RefundActivity with the child order number and the order
 * amount.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OrdersInfo2;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class CancelOrderClickListener implements View.OnClickListener {

	final OrdersAdapter holder;
	final OrdersInfo2 info;
	final int position;

	CancelOrderClickListener(OrdersAdapter holder, OrdersInfo2 info, int position) {
		this.holder = holder;
		this.info = info;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The refund-review check runs first, so a pending refund blocks both cancelling and
		// starting another refund.
		if("2".equals(info.getBackApplSatus())){
			UiUtils.showToast(holder.context, "退款审核中，请耐心等待！");
		}else{
			if("0".equals(info.getPayStatus())){
				AlertDialog.Builder builder = new AlertDialog.Builder(holder.context);
				builder.setTitle("提示");
				builder.setMessage("是否取消订单");
				builder.setPositiveButton("确认", new ChildOrderConfirmListener(this));
				builder.setNegativeButton("取消", new DialogDismissListener(this));
				builder.create().show();
			}else{
				Intent intent = new Intent(holder.context, RefundActivity.class);
				intent.putExtra("OrderNo", info.getChildOrderNumber());
				// The order sum is parsed as a double and passed to formatDecimal with 2 digits; a
				// non-numeric sum makes Double.valueOf throw before the activity starts.
				intent.putExtra("RefundAmount", CommonUtils.formatDecimal(Double.valueOf(info.getOrderSum()), 2));
				holder.activity.startActivity(intent);
			}
		}
	}
}
