/*
 * Closes the payment web page when its close control is clicked. It finishes the activity whatever
 * the page history holds.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

//	关闭页面
class PayWebViewCloseListener implements View.OnClickListener {

	final PayWebViewActivity payWebViewActivity;

	PayWebViewCloseListener(PayWebViewActivity activity) {
		payWebViewActivity = activity;
	}

	@Override
	public void onClick(View v) {
		payWebViewActivity.finish();
	}
}
