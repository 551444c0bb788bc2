/*
 * Fetches the cashier info for the activity's chargeNo, parses it into the shared order object and
 * reports back only through messages to the activity's handler. Message 101 means the parsed
 * status was SUCCESS; every other outcome, including an empty body or any exception, becomes
 * message 102 with obj set. PayMessageHandler reacts to both codes and may call loadOrderInfo
 * again.
 */
package com.fenbetor.ylzpay.activity;

import android.os.Message;
import android.text.TextUtils;

import com.fenbetor.ylzpay.pay.ApiUrls;
import com.fenbetor.ylzpay.pay.HttpUtil;
import com.fenbetor.ylzpay.pay.LogUtil;

import org.json.JSONObject;

class OrderInfoTask implements Runnable{
    private final YlzpayActivity activity;

    OrderInfoTask(YlzpayActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        try{
            if(activity.loadingDialog != null){
                activity.loadingDialog.showMessage("获取订单信息");
            }

            // chargeNo is appended to the query string without encoding, and platType is always
            // app.
            String apiUrl = ApiUrls.baseUrl+"/cashier/info?"+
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
                // parseJson fills activity.order in place, and PayMessageHandler reads it again
                // when message 101 arrives.
                activity.order.parseJson(result);

                if("SUCCESS".equals(activity.order.getStatus())){
                    activity.handler.sendEmptyMessage(101);
                }else if("ERROR".equals(activity.order.getStatus())){
                    // On ERROR the raw JSON is parsed a second time so the top-level result field
                    // becomes the message text; optString keeps a missing field from throwing.
                    JSONObject object = new JSONObject(result);
                    Message msg = activity.handler.obtainMessage();
                    msg.obj = object.optString("result");
                    msg.what = 102;
                    activity.handler.sendMessage(msg);
                }else{
                    Message msg = activity.handler.obtainMessage();
                    // Any other status sends the parsed result object, not a String, so
                    // PayMessageHandler shows its own fixed failure text instead.
                    msg.obj = activity.order.getResult();
                    msg.what = 102;
                    activity.handler.sendMessage(msg);
                }
            }
        }catch (Exception e){
            e.printStackTrace();

            Message msg = activity.handler.obtainMessage();
            msg.obj = "获取订单信息失败";
            msg.what = 102;
            activity.handler.sendMessage(msg);
        }
    }
}
