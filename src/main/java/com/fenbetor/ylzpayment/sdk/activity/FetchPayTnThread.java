/*
 * Worker thread that requests a payment token with service payTn from the activity's accountInfo,
 * stores the returned tn in activity.orderNo and posts 301, or posts 302 with a message on failure
 * or exception.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;

import java.util.Map;

class FetchPayTnThread extends Thread {

    final PayActivity activity;

    FetchPayTnThread(PayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {

        Map<String, Object> responseData;

        try {
            // Writes into the shared accountInfo map, so its service field stays payTn until the
            // next request changes it.
            activity.accountInfo.put("service", "payTn");
            responseData = HttpUtil.signedRequest(activity.accountInfo);

            // A non-success code clears orderNo, so a token from an earlier call cannot be used
            // afterwards.
            if (!AppConfig.codeSuccess.equals(responseData.get("errorcode"))) {
                activity.orderNo = null;
                activity.postMessage(302, responseData.get("message"));
                return;
            }
            Map<String, String> data = (Map<String, String>) responseData.get("entity");
            activity.orderNo = data.get("tn");

            activity.postMessage(301, "");

        } catch (YlzHttpException e) {

            e.printStackTrace();
            activity.postMessage(302, e.getMessage());
        } catch (Exception e) {

            e.printStackTrace();
            activity.postMessage(302, e.getMessage());
        }
    }

}
