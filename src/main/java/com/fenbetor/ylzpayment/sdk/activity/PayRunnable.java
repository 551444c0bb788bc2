/*
 * Makes the payment call on a background thread: passes orderNo and the entered password to
 * RsaEncryptor.encryptWithKey, sends the result in accountInfo with service pay, then posts 401 on
 * success, 103 when the bind-card code comes back, and 402 with the server message or a default
 * text otherwise.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.text.TextUtils;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RsaEncryptor;

import java.util.Map;

class PayRunnable implements Runnable {

    final PayActivity activity;

    PayRunnable(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        Map<String, Object> responseData;

        try {
            RsaEncryptor rsaEncryptor = new RsaEncryptor();
            // orderNo has to be set first, which FetchPayTnThread does after a successful payTn
            // request.
            activity.accountInfo.put("accountPwd", rsaEncryptor.encryptWithKey(activity.orderNo, activity.passwordInput.toString()));

            activity.accountInfo.put("service", "pay");
            responseData = HttpUtil.signedRequest(activity.accountInfo);

            // The dialog is closed as soon as any response arrives, before the code is checked; in
            // the catch blocks it is not closed.
            activity.loadingDialog.dismissSafely();
            if (AppConfig.codeSuccess.equals(responseData.get("errorcode"))) {//成功

                activity.postMessage(401, null);

            } else if (AppConfig.codeBindCard.equals(responseData.get("errorcode"))) {//首次绑定

                activity.postMessage(103, null);

                activity.loadingDialog.dismissSafely();

            } else {//失败

                // An empty or null message falls back to the default payment-failed text.
                if (!TextUtils.isEmpty((String) responseData.get("message"))) {
                    activity.postMessage(402, responseData.get("message"));
                } else {
                    activity.postMessage(402, "支付失败");
                }

            }

        } catch (YlzHttpException e) {

            e.printStackTrace();
            activity.postMessage(402, "支付失败");
        } catch (Exception e) {

            e.printStackTrace();
            activity.postMessage(402, "支付失败");
        }
    }
}
