/*
 * Runs on a worker to make the chosen linked account the main one. It builds a parameter map from
 * the account details, signs it with a fresh nonce, posts it to the user service and parses the
 * reply as an Account. On success it stores the returned open id in PayConfig, sets
 * PayActivity.placeOrderOnResume and closes the activity; on any failure it posts message 2310
 * with a text instead. The loading dialog is shown at the start and dismissed at the end either
 * way.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.text.TextUtils;

import com.fenbetor.ylzpayment.sdk.bean.BeanParser;
import com.fenbetor.ylzpayment.sdk.bean.account.Account;
import payment.sdk.util.AppConfig;
import payment.sdk.bank.RequestParamBuilder;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;
import app.ui.pay.PayConfig;

import java.util.Map;
import java.util.TreeMap;

class AccountSelectTask implements Runnable {
    final AccountSelectActivity activity;
    final String mobilePhone;
    final String idNo;
    final String cardNo;
    final String userName;

    AccountSelectTask(AccountSelectActivity activity, String mobilePhone, String idNo,
                             String cardNo, String userName) {
        this.activity = activity;
        this.mobilePhone = mobilePhone;
        this.idNo = idNo;
        this.cardNo = cardNo;
        this.userName = userName;
    }

    @Override
    public void run() {
        activity.loadingDialog.showMessage("正在选择主帐号");
        try {
            // The same 20-character nonce goes into both the signature and the post, so both calls
            // must use this one value.
            String nonce = RandomUtil.randomString(20);
            // A TreeMap iterates its keys in ascending order, so the signer always sees the fields
            // in the same order.
            Map<String, String> body = new TreeMap<>();
            body.put("mobilePhone", mobilePhone);
            body.put("idType", "01");
            body.put("idNo", idNo);
            body.put("cardType", "01");
            body.put("cardNo", cardNo);
            body.put("userName", userName);
            body.put("isDefault", "Y");
            body.put("service", "userOpenId");

            String sign = RequestParamBuilder.buildSignedBody(body, nonce);
            String response = HttpUtil.postToUrl(sign, AppConfig.userServiceUrl, nonce);

            Account account = BeanParser.parseAccount(response);
            if (AppConfig.codeSuccess.equals(account.getErrorcode())) {
                PayConfig.openId = account.getEntity().getOpenId();
                com.fenbetor.ylzpayment.sdk.activity.PayActivity.placeOrderOnResume = true;
                activity.finish();
            } else if (!TextUtils.isEmpty(account.getMessage())) {
                activity.postMessage(2310, account.getMessage());
            } else {
                activity.postMessage(2310, "选择失败");
            }
        } catch (Exception e) {
            activity.postMessage(2310, "选择失败");
        }
        // Placed after the try so the dialog closes after a success, a reported failure or a
        // caught exception alike.
        activity.loadingDialog.dismissSafely();
    }
}
