/*
 * Receives Alipay H5 pay results and hands each one to the UI thread of the client's activity,
 * wrapped in an H5PayResultTask.
 */
package com.fenbetor.ylzpay.activity;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;

class H5PayCallbackAdapter implements H5PayCallback {
	final PayWebViewClient client;

	H5PayCallbackAdapter(PayWebViewClient client){
		this.client = client;
	}

	@Override
	public void onPayResult(final H5PayResultModel result) {
		client.activity.runOnUiThread(
			new H5PayResultTask(this,result));
	}
}
