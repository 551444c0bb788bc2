/*
 * Runnable that H5PayCallbackAdapter posts to the UI thread; it logs the Alipay H5 result and
 * passes it unchanged to the web activity's handlePayResult.
 */
package com.fenbetor.ylzpay.activity;

import com.alipay.sdk.util.H5PayResultModel;
import com.fenbetor.ylzpay.pay.DebugLog;

class H5PayResultTask implements Runnable{
	
	private final H5PayCallbackAdapter owner;
	private final H5PayResultModel result;

	H5PayResultTask(H5PayCallbackAdapter owner,H5PayResultModel result){
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		DebugLog.verbose("ali wap deal result:"+result.toString());
		owner.client.activity.handlePayResult(result);
	}
}
