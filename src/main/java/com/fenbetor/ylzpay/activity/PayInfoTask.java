/*
 * Asks the server to confirm payment of the activity's charge through one channel, then reports
 * the outcome to the activity's handler. The channel type it sends is PayManager.payData for "wx",
 * PayManager.payTag for "UP", and "app" otherwise. After the response arrives, either a new
 * payController is stored and message 202 is sent, or message 201 is sent with text to show.
 */
package com.fenbetor.ylzpay.activity;

import android.os.Message;
import android.text.TextUtils;

import com.fenbetor.ylzpay.pay.ApiUrls;
import com.fenbetor.ylzpay.pay.HttpUtil;
import com.fenbetor.ylzpay.pay.LogUtil;
import com.fenbetor.ylzpay.pay.PayManager;
import com.fenbetor.ylzpay.pay.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PayInfoTask
  implements Runnable
{
  final YlzpayActivity activity;
  final String channelId;

  PayInfoTask(YlzpayActivity activity, String channelId)
  {
    this.activity = activity;
    this.channelId = channelId;
  }

  public void run()
  {
    try
    {
      // The loading dialog may be null, so the progress text is shown only when a dialog exists.
      if (this.activity.loadingDialog != null)
        this.activity.loadingDialog.showMessage("获取支付信息");
      String payConfirmUrl = ApiUrls.baseUrl + "/cashier/payConfirm";
      String channelType = "";
      // The match ignores case, so "WX" also matches. If payData or payTag is empty, the type
      // falls through to "app" below: channelId "wx" with an empty payData sends channelType
      // "app".
      if ("wx".equalsIgnoreCase(this.channelId))
        channelType = PayManager.payData;
      if ("UP".equalsIgnoreCase(this.channelId))
        channelType = PayManager.payTag;
      if (StringUtils.isEmpty(channelType))
        channelType = "app";
      String createIp = "";
      // the client address is only sent for wap payments
      if (channelType.equals("wap"))
        createIp = this.activity.fetchRemoteText();
      String requestUrl = payConfirmUrl + "?chargeNo=" + this.activity.chargeNo + "&channelType=" + channelType + "&channelId=" + this.channelId + "&createIp=" + createIp;
      LogUtil.verbose("YlzpayActivity获取渠道信息 请求:" + requestUrl);
      String responseText = HttpUtil.fetchString(requestUrl);
      LogUtil.verbose("YlzpayActivity获取渠道信息 结果:" + responseText);
      if (!TextUtils.isEmpty(responseText))
      {
        JSONObject json = new JSONObject(responseText);
        String status = json.optString("status");
        // This status check is case-sensitive. Any other status goes to the 201 branch with the
        // server's "result" text, and so does a missing status, which optString reads as "".
        if ("SUCCESS".equals(status))
        {
          JSONObject result = json.optJSONObject("result");
          // A SUCCESS whose "result" is not a JSON object, such as a plain string, is treated as a
          // failure, and that text is forwarded.
          if (result == null)
          {
            Message message = this.activity.handler.obtainMessage();
            message.obj = json.optString("result");
            message.what = 201;
            this.activity.handler.sendMessage(message);
            return;
          }
          // payController is assigned before 202 is sent, so whatever handles 202 can already read
          // it.
          this.activity.payController = PayManager.refreshData(result.toString());
          this.activity.handler.sendEmptyMessage(202);
          return;
        }
        Message message = this.activity.handler.obtainMessage();
        message.obj = json.optString("result");
        message.what = 201;
        this.activity.handler.sendMessage(message);
        return;
      }
      // An empty or null response gets a fixed message under the same code 201.
      Message message = this.activity.handler.obtainMessage();
      message.obj = "没有获取到支付信息";
      message.what = 201;
      this.activity.handler.sendMessage(message);
    }
    catch (JSONException e)
    {
      // Malformed JSON gets the same fixed text as an empty response.
      e.printStackTrace();
      Message message = this.activity.handler.obtainMessage();
      message.obj = "没有获取到支付信息";
      message.what = 201;
      this.activity.handler.sendMessage(message);
    }
  }
}
