/*
 * Looks up the social-security card for the ID number and name typed into AccountOpenActivity by
 * sending a signed sscard request and parsing the reply as an Sbcard. Only a success code produces
 * a result, posted as message 103 with the card entity; a failure code is silent and an exception
 * is only printed.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import com.fenbetor.ylzpayment.sdk.bean.BeanParser;
import com.fenbetor.ylzpayment.sdk.bean.account.Sbcard;

import java.util.Map;
import java.util.TreeMap;

import payment.sdk.bank.RequestParamBuilder;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;

class AccountQueryTask implements Runnable {
    final AccountOpenActivity activity;

    AccountQueryTask(AccountOpenActivity accountOpenActivity) {
        activity = accountOpenActivity;
    }

    @Override
    public void run() {
        try {
            String nonce = RandomUtil.randomString(20);
            Map<String, String> params = new TreeMap<String, String>();
            params.put("service", "sscard");
            params.put("idNo", activity.idCardEdit.getText().toString());
            params.put("userName", activity.nameEdit.getText().toString());
            String signData = RequestParamBuilder.buildSignedBody(params, nonce);
            String result = HttpUtil.postToUrl(signData, AppConfig.publicRequestUrl, nonce);
            Sbcard sbcard = BeanParser.parseSbcard(result);
            if(AppConfig.codeSuccess.equals(sbcard.getErrorcode())) {
                activity.postMessage(103, sbcard.getEntity());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Runs after success, failure or a caught exception alike; this task dismisses the loading
        // dialog but never shows it.
        activity.loadingDialog.dismissSafely();
    }
}
