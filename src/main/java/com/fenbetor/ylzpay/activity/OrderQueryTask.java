/*
 * Queries the payment state for WebActivity's chargeNo and reports it through messages to the
 * activity's handler. It works like OrderInfoTask but fills orderQuery instead of order: message
 * 101 when the status is SUCCESS, otherwise 102 with a text or object in obj.
 */
package com.fenbetor.ylzpay.activity;

import android.os.Message;
import android.text.TextUtils;

import com.fenbetor.ylzpay.pay.ApiUrls;
import com.fenbetor.ylzpay.pay.HttpUtil;
import com.fenbetor.ylzpay.pay.LogUtil;

import org.json.JSONObject;

class OrderQueryTask implements Runnable{
	private final WebActivity activity;

	OrderQueryTask(WebActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		try{
			// The progress view is optional; the query still runs when it is null.
			if(activity.progressView != null){
				activity.progressView.showMessage("检查支付结果");
			}

            // This calls the query endpoint, but the log texts below match OrderInfoTask's, so
            // lines from both tasks look the same in the log.
            String apiUrl = ApiUrls.baseUrl+"/cashier/query?"+
					"chargeNo="+activity.chargeNo+"&platType=app";
            LogUtil.verbose("YlzpayActivity获取订单信息 请求:"+apiUrl);
            String result = HttpUtil.fetchString(apiUrl);
            LogUtil.verbose("YlzpayActivity获取订单信息 结果:"+result);
            if(TextUtils.isEmpty(result)){
                Message msg = activity.handler.obtainMessage();
                msg.obj = "没有获取到订单信息";
                msg.what = 102;
                activity.handler.sendMessage(msg);
            }else{
                // The status only picks the message code; the charge state stays inside orderQuery
                // for the receiver to read.
                activity.orderQuery.parseJson(result);
                if("SUCCESS".equals(activity.orderQuery.getStatus())){
                    activity.handler.sendEmptyMessage(101);
                }else if("ERROR".equals(activity.orderQuery.getStatus())){
                    JSONObject object = new JSONObject(result);
                    Message msg = activity.handler.obtainMessage();
                    msg.obj = object.optString("result");
                    msg.what = 102;
                    activity.handler.sendMessage(msg);
                }else{
                    Message msg = activity.handler.obtainMessage();
                    msg.obj = activity.orderQuery.getResult();
                    msg.what = 102;
                    activity.handler.sendMessage(msg);
                }
            }

		}catch (Exception e){
            // Network and JSON failures end in the same 102 message as an empty reply, so the
            // receiver cannot tell them apart by code.
            e.printStackTrace();

            Message msg = activity.handler.obtainMessage();
            msg.obj = "获取订单信息失败";
            msg.what = 102;
            activity.handler.sendMessage(msg);
		}
	}
}
