/*
 * Worker thread that requests a payment token for the activity's order and reports back through
 * the activity's handler. The order fields are copied into a TreeMap, service payTn is added, and
 * the signed response decides the outcome. On success the entity's tn becomes payToken and 101 is
 * sent; otherwise payToken is cleared and 102 carries the message.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;

import java.util.Map;
import java.util.TreeMap;

class PayTokenThread extends Thread {
    final BankPayActivity activity;

    PayTokenThread(BankPayActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        try {
            Map params = new TreeMap<>();
            params.putAll(this.activity.orderInfo);
            params.put("service", "payTn");
            Map result = HttpUtil.signedRequest(params);
            if (AppConfig.codeSuccess.equals(result.get("errorcode"))) {
                this.activity.payToken = (String) ((Map) result.get("entity")).get("tn");
                this.activity.sendHandlerMessage(101, "");
                return;
            }
            this.activity.payToken = null;
            this.activity.sendHandlerMessage(102, result.get("message"));
        } catch (YlzHttpException e) {
            e.printStackTrace();
            this.activity.sendHandlerMessage(102, e.getMessage());
        } catch (Exception e2) {
            e2.printStackTrace();
            this.activity.sendHandlerMessage(102, e2.getMessage());
        }
    }
}
