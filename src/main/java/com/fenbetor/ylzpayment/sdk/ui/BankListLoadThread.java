/*
 * Fetches the bank list on its own thread. It posts a signed queryBankList request to the default
 * URL and parses the reply as a BankResult. Only when the reply's error code equals
 * AppConfig.codeSuccess is the result stored in SelectedBankHolder.selectedBank for other code to
 * read.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import com.fenbetor.ylzpayment.sdk.bean.BeanParser;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankResult;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import app.ui.holder.SelectedBankHolder;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;
import payment.sdk.bank.RequestParamBuilder;

import java.util.Map;
import java.util.TreeMap;

class BankListLoadThread extends Thread {
    final PayActivity activity;

    BankListLoadThread(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String nonce = RandomUtil.randomString(AppConfig.timeoutSeconds);
            Map<String, String> body = new TreeMap<>();
            body.put("service", "queryBankList");
            String sign = RequestParamBuilder.buildSignedBody(body, nonce);
            String response = HttpUtil.postWithDefaultUrl(sign, nonce);
            BankResult result = BeanParser.parseBankCard(response);
            if (AppConfig.codeSuccess.equals(result.getErrorcode())) {
                SelectedBankHolder.selectedBank = result;
            }
        } catch (YlzHttpException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
