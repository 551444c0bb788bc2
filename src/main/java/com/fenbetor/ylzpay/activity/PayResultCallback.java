/*
 * Turns a PayManager result into YlzpayActivity's next step. Codes 9000 and 9999 are passed to
 * notifyPayResult and close the activity; anything else, including a null bean, only shows a toast
 * and leaves the screen open. In union test mode each non-null result is first toasted with its
 * code and message.
 */
package com.fenbetor.ylzpay.activity;

import android.content.Intent;
import android.widget.Toast;

import com.fenbetor.ylzpay.bean.RespBean;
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
	public void onPayResult(RespBean respBean) {
        if(respBean != null && PayConfig.unionTestMode){
            Toast.makeText(activity,"error code:"+respBean.getErrCode()+" "+respBean.getMessage(),Toast.LENGTH_LONG).show();
        }
		if(respBean != null && respBean.getErrCode() == 9000){
			activity.notifyPayResult(respBean);

			// Only a 9000 result, and only with enabledFlag set, opens SuccessActivity with the
			// cached order and the pay method.
			if(PayConfig.enabledFlag)
				//跳转到支付成功界面
				activity.startActivity(new Intent(activity,
					SuccessActivity.class).putExtra("order",
							OrderCache.loadOrder()).putExtra("method",respBean.getMethod()));

			activity.finish();
		}else if(respBean != null && respBean.getErrCode() == 9999){
			activity.notifyPayResult(respBean);
			activity.finish();
		}else{
			ToastUtil.showToast(activity,respBean == null || StringUtils.isEmpty(respBean.getMessage())?
					"支付失败":respBean.getMessage());
		}
	}
}
