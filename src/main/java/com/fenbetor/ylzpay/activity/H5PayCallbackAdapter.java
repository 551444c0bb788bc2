package com.fenbetor.ylzpay.activity;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.j.a_2;

class H5PayCallbackAdapter implements H5PayCallback {
	final PayWebViewClient client;

	H5PayCallbackAdapter(PayWebViewClient client){
		this.client = client;
	}

	@Override
	public void onPayResult(final a_2 result) {
		client.activity.runOnUiThread(
			new H5PayResultTask(this,result));
	}
}
