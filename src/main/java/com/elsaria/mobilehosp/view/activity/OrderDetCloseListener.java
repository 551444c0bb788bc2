/*
 * Closes the order-detail screen when its back control is clicked, returning to the screen below
 * it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

//	返回
class OrderDetCloseListener implements View.OnClickListener {

	final OrderDetActivity orderDetActivity;

	OrderDetCloseListener(OrderDetActivity activity) {
		orderDetActivity = activity;
	}

	@Override
	public void onClick(View v) {
		orderDetActivity.finish();
	}
}
