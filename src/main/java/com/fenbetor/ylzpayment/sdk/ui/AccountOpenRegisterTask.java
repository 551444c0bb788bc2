/*
 * Registers a user by sending the identity and card details typed into AccountOpenActivity as a
 * signed request, then parsing the reply into an Account. On success it stores the returned
 * openId, signTn and entity in PayConfig's static fields, flags the activity-package PayActivity
 * (not the one in this package) to place its order on resume, and finishes the screen. Otherwise
 * it posts code 2310 with the server's message or a fallback. Every Exception is caught, so the
 * dismiss at the end runs whether the call succeeds, fails or throws one.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.text.TextUtils;

import com.fenbetor.ylzpayment.sdk.bean.BeanParser;
import com.fenbetor.ylzpayment.sdk.bean.account.Account;

import java.util.Map;
import java.util.TreeMap;

import app.ui.pay.PayConfig;
import payment.sdk.bank.RequestParamBuilder;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;

class AccountOpenRegisterTask implements Runnable {
    final AccountOpenActivity activity;
    AccountOpenRegisterTask(AccountOpenActivity accountOpenActivity) {
        activity = accountOpenActivity;
    }

    @Override
    public void run() {
        activity.loadingDialog.showMessage("正在注册");
        try {
            // One 20-character nonce is generated per run and handed to both the signer and the
            // post call, so both see the same value.
            String nonce = RandomUtil.randomString(20);
            // A TreeMap keeps the keys in sorted order for whatever iterates them while building
            // the signed body.
            Map<String, String> params = new TreeMap<String, String>();
            params.put("mobilePhone", activity.phone);
            params.put("idType", "01");
            params.put("idNo", activity.idCardEdit.getText().toString());
            params.put("cardType", "01");
            params.put("cardNo", activity.socialCardEdit.getText().toString());
            params.put("userName", activity.nameEdit.getText().toString());
            params.put("isDefault", "Y");
            params.put("service", "userOpenId");
            String signData = RequestParamBuilder.buildSignedBody(params, nonce);

            String result = HttpUtil.postToUrl(signData, AppConfig.publicRequestUrl, nonce);
            // A null reply, a parse error or a missing entity throws here or below and lands in
            // the catch, which posts the same fallback message as an empty server message.
            Account account = BeanParser.parseAccount(result);
            if (AppConfig.codeSuccess.equals(account.getErrorcode())) {
                PayConfig.openId = account.getEntity().getOpenId();
                PayConfig.orderNo = account.getEntity().getSignTn();
                PayConfig.account = account.getEntity();
                com.fenbetor.ylzpayment.sdk.activity.PayActivity.placeOrderOnResume = true;
                activity.finish();
            } else if(!TextUtils.isEmpty(account.getMessage())) {
                activity.postMessage(2310, account.getMessage());
            } else {
                activity.postMessage(2310, "注册失败");
            }
        } catch (Exception e) {
            activity.postMessage(2310, "注册失败");
        }
        activity.loadingDialog.dismissSafely();
    }
}
