package com.fenbetor.ylzpay.activity;

import android.os.Message;
import android.text.TextUtils;

import com.fenbetor.ylzpay.pay.ApiUrls;
import com.fenbetor.ylzpay.pay.HttpUtil;
import com.fenbetor.ylzpay.pay.LogUtil2;
import com.fenbetor.ylzpay.pay.PayManager;
import com.fenbetor.ylzpay.pay.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to confirm payment for one channel and reports back through the activity
 * handler: 202 after payController is refreshed, 201 with a message text on every failure path.
 */
class PayInfoTask
  implements Runnable
{
  final YlzpayActivity activity;
  final String channelId;

  PayInfoTask(YlzpayActivity paramYlzpayActivity, String paramString)
  {
    this.activity = paramYlzpayActivity;
    this.channelId = paramString;
  }

  public void run()
  {
    try
    {
      if (this.activity.loadingDialog != null)
        this.activity.loadingDialog.showMessage("获取支付信息");
      // channelType comes from PayManager.payData for "wx" and PayManager.payTag for "UP", matched
      // case-insensitively; any other channel, or an empty value, falls back to "app".
      String str1 = ApiUrls.baseUrl + "/cashier/payConfirm";
      String str2 = "";
      if ("wx".equalsIgnoreCase(this.channelId))
        str2 = PayManager.payData;
      if ("UP".equalsIgnoreCase(this.channelId))
        str2 = PayManager.payTag;
      if (StringUtils.isEmpty(str2))
        str2 = "app";
      String str3 = "";
      // the client address is only sent for wap payments
      if (str2.equals("wap"))
        str3 = this.activity.fetchRemoteText();
      // createIp stays empty unless channelType is "wap", e.g. channel "wx" with empty payData
      // ends in "&channelType=app&channelId=wx&createIp=".
      String str4 = str1 + "?chargeNo=" + this.activity.chargeNo + "&channelType=" + str2 + "&channelId=" + this.channelId + "&createIp=" + str3;
      LogUtil2.verbose("YlzpayActivity获取渠道信息 请求:" + str4);
      String str5 = HttpUtil.fetchString(str4);
      LogUtil2.verbose("YlzpayActivity获取渠道信息 结果:" + str5);
      if (!TextUtils.isEmpty(str5))
      {
        JSONObject localJSONObject = new JSONObject(str5);
        String str6 = localJSONObject.optString("status");
        // Only the exact text "SUCCESS" counts; any other status sends its "result" text as the
        // 201 message.
        if ("SUCCESS".equals(str6))
        {
          JSONObject localJSONObject2 = localJSONObject.optJSONObject("result");
          // A SUCCESS whose result is not an object is still reported as 201, carrying that value
          // as text, or "" when absent.
          if (localJSONObject2 == null)
          {
            Message localMessage3 = this.activity.handler.obtainMessage();
            localMessage3.obj = localJSONObject.optString("result");
            localMessage3.what = 201;
            this.activity.handler.sendMessage(localMessage3);
            return;
          }
          // payController is assigned before 202 is sent so whoever handles 202 reads the new
          // value.
          this.activity.payController = PayManager.refreshData(localJSONObject2.toString());
          this.activity.handler.sendEmptyMessage(202);
          return;
        }
        Message localMessage2 = this.activity.handler.obtainMessage();
        localMessage2.obj = localJSONObject.optString("result");
        localMessage2.what = 201;
        this.activity.handler.sendMessage(localMessage2);
        return;
      }
      // Reached for a null or empty body.
      Message localMessage1 = this.activity.handler.obtainMessage();
      localMessage1.obj = "没有获取到支付信息";
      localMessage1.what = 201;
      this.activity.handler.sendMessage(localMessage1);
    }
    catch (JSONException localJSONException)
    {
      // Malformed JSON gets the same 201 message as an empty body.
      localJSONException.printStackTrace();
      Message localMessage4 = this.activity.handler.obtainMessage();
      localMessage4.obj = "没有获取到支付信息";
      localMessage4.what = 201;
      this.activity.handler.sendMessage(localMessage4);
    }
  }
}
