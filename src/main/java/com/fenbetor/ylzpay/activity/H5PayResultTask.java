package com.fenbetor.ylzpay.activity;

import com.alipay.sdk.j.a_2;
import com.fenbetor.ylzpay.pay.DebugLog;

class H5PayResultTask implements Runnable{
	
	private final H5PayCallbackAdapter owner;
	private final a_2 result;

	H5PayResultTask(H5PayCallbackAdapter owner,a_2 result){
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		DebugLog.verbose("ali wap deal result:"+result.toString());
		owner.client.activity.handlePayResult(result);
	}
}
