/*
 * Places the order with a signed request built from activity.orderParams and routes the reply by
 * errorcode: success merges the returned entity into accountInfo and posts 102; the sign-in code
 * posts 101 with phone and user id; the query-order code posts 103 or 104 by entity type;
 * bind-card and recharge codes post 103; any other code sends a 6006 failure result and ends the
 * flow. Exceptions also end the flow with 6006.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.text.TextUtils;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import app.ui.pay.PayConfig;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.Logger;

import java.util.Map;

class SendOrderRunnable implements Runnable {

    final PayActivity activity;

    SendOrderRunnable(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        Map<String, Object> responseData;

        Logger.log("jktPay", "NotmalDialog sendOrder");
        try {
            responseData = HttpUtil.signedRequest(activity.orderParams);

            if (AppConfig.codeSuccess.equals(responseData.get("errorcode"))) {//下单成功

                // accountInfo is merged before 102 is posted, so the later payTn and pay requests
                // send the order fields along with their own.
                activity.accountInfo.putAll((Map<String, String>) responseData.get("entity"));
                activity.postMessage(102, null);

                activity.loadingDialog.dismissSafely();

            } else if (AppConfig.codeSignIn.equals(responseData.get("errorcode"))) {//登录

                Map<String, String> data = (Map<String, String>) responseData.get("entity");
                PayConfig.orderNo = data.get("signTn");
                // Packs both values into one string, for example 13800000000==u1; a missing value
                // appears as the text null.
                String userInfo = data.get("mobilePhone") + "==" + data.get("userId");
                activity.postMessage(101, userInfo);

            } else if (AppConfig.codeQueryOrder.equals(responseData.get("errorcode"))) {//查单

                Map<String, String> data = (Map<String, String>) responseData.get("entity");
                // A type other than 1 or 2 posts nothing but still closes the dialog.
                if ("1".equals(data.get("type"))) {
                    activity.postMessage(103, null);
                } else if ("2".equals(data.get("type"))) {
                    activity.postMessage(104, null);
                }

                activity.loadingDialog.dismissSafely();

            } else if (AppConfig.codeBindCard.equals(responseData.get("errorcode"))) {//首次绑定

                activity.postMessage(103, null);

                activity.loadingDialog.dismissSafely();

            } else if (AppConfig.codeRecharge.equals(responseData.get("errorcode"))) {//充值

                activity.postMessage(103, null);

                activity.loadingDialog.dismissSafely();

            } else {

                activity.loadingDialog.dismissSafely();

                if (null != responseData.get("message")) {
                    PayConfig.sendResult(false, 6006, (String) responseData.get("message"));
                } else {
                    PayConfig.sendResult(false, 6006, "下单失败");
                }

                activity.onFinishFlow();

            }

            // Runs after every branch, the failure branch included, and replaces PayConfig.orderNo
            // whenever the entity carries a non-empty signTn.
            Map<String, String> data = (Map<String, String>) responseData.get("entity");
            if (data != null) {
                String signTn = data.get("signTn");
                if (!TextUtils.isEmpty(signTn)) {
                    PayConfig.orderNo = signTn;
                }
            }

        } catch (YlzHttpException e) {

            e.printStackTrace();
            PayConfig.sendResult(false, 6006, "下单失败");
            activity.onFinishFlow();
        } catch (Exception e) {

            e.printStackTrace();
            PayConfig.sendResult(false, 6006, "下单失败");
            activity.onFinishFlow();
        }
    }
}
