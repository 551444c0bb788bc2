package com.fenbetor.ylzpay.activity;

import android.content.Intent;
import android.widget.Toast;

import com.fenbetor.ylzpay.bean.RespBean2;
import com.fenbetor.ylzpay.pay.OrderCache;
import com.fenbetor.ylzpay.pay.PayConfig;
import com.fenbetor.ylzpay.pay.PayManager;
import com.fenbetor.ylzpay.pay.StringUtils;

import payment.sdk.util.ToastUtil;

class PayResultCallback implements PayManager.PayCallback {
	private final YlzpayActivity activity;

	PayResultCallback(YlzpayActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPayResult(RespBean2 respBean2) {
        if(respBean2 != null && PayConfig.unionTestMode){
            Toast.makeText(activity,"error code:"+respBean2.getErrCode()+" "+respBean2.getMessage(),Toast.LENGTH_LONG).show();
        }
		if(respBean2 != null && respBean2.getErrCode() == 9000){
			activity.notifyPayResult(respBean2);

			if(PayConfig.enabledFlag)
				//跳转到支付成功界面
				activity.startActivity(new Intent(activity,
					SuccessActivity.class).putExtra("order",
							OrderCache.loadOrder()).putExtra("method",respBean2.getMethod()));

			activity.finish();
		}else if(respBean2 != null && respBean2.getErrCode() == 9999){
			activity.notifyPayResult(respBean2);
			activity.finish();
		}else{
			ToastUtil.showToast(activity,respBean2 == null || StringUtils.isEmpty(respBean2.getMessage())?
					"支付失败":respBean2.getMessage());
		}
	}
}
