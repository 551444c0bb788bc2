/*
 * Looks up a user's openId from ID and card details through a signed request with service
 * userOpenIdBySbCard, running as a background task. Every outcome is reported with postMessage:
 * 201 after the openId is stored, 203 when errorcode equals AppConfig.codeCardInfo, and 202 with a
 * manual-login prompt for every other case, exceptions included.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.text.TextUtils;

import app.ui.pay.PayConfig;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;

import java.util.Map;
import java.util.TreeMap;

class FetchOpenIdRunnable implements Runnable {

    final String idNo;
    final String cardNo;
    final String userName;

    final PayActivity activity;

    FetchOpenIdRunnable(PayActivity activity, String idNo, String cardNo, String userName) {
        this.activity = activity;
        this.idNo = idNo;
        this.cardNo = cardNo;
        this.userName = userName;
    }

    @Override
    public void run() {

        Map<String, Object> responseData;

        try {
            // TreeMap keeps the request parameters in key order before they are signed.
            Map<String, String> data = new TreeMap<String, String>();
            data.put("idType", "01");
            data.put("idNo", idNo);
            data.put("cardType", "01");
            data.put("cardNo", cardNo);
            data.put("userName", userName);
            data.put("mId", PayConfig.merchantId);

            data.put("service", "userOpenIdBySbCard");
            responseData = HttpUtil.signedRequest(data);

            // Once a response arrives the dialog is closed before any check; if the request
            // throws, the catch below closes it.
            activity.loadingDialog.dismissSafely();
            if (null != responseData) {
                String errorCode = (String) responseData.get("errorcode");
                // Success needs errorcode 00000, compared ignoring case; even then a missing
                // entity or an empty openId is reported as failure with 202.
                if (!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("00000")) {
                    //成功
                    Map<String, String> entity = (Map<String, String>) responseData.get("entity");
                    if (null != entity) {
                        String openId = entity.get("openId");
                        if (TextUtils.isEmpty(openId)) {
                            activity.postMessage(202, "获取openid失败,请手动登录");
                            return;
                        }
                        // The openId goes into PayConfig and orderParams before 201 is posted, so
                        // the message handler finds both already set.
                        PayConfig.openId = openId;
                        activity.orderParams.put("openId", openId);
                        activity.postMessage(201, null);
                    } else {
                        activity.postMessage(202, "获取openid失败,请手动登录");
                    }
                } else if (!TextUtils.isEmpty(errorCode) && AppConfig.codeCardInfo.equals(responseData.get("errorcode"))) {
                    activity.postMessage(203, null);
                } else {
                    activity.postMessage(202, "获取openid失败,请手动登录");
                    return;
                }
            } else {
                activity.postMessage(202, "获取openid失败,请手动登录");
            }

        } catch (Exception e) {
            e.printStackTrace();
            activity.loadingDialog.dismissSafely();
            activity.postMessage(202, "获取openid失败,请手动登录");
        }
    }
}
