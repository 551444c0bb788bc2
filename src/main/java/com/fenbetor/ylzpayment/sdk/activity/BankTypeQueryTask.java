/*
 * Background job that asks the payment service which bank a card number belongs to and posts the
 * outcome to the activity as a handler message. A result is sent as 102 with the found item, or as
 * 101 with a text to show. Every failure path, whether an error code, a missing entity or any
 * exception, ends in 101.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import com.fenbetor.ylzpayment.sdk.bean.BeanParser;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankTypeResult;

import payment.sdk.bank.RequestParamBuilder;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;

import java.util.Map;
import java.util.TreeMap;

class BankTypeQueryTask implements Runnable {
    final BankAddNewActivity activity;
    final String bankCardNo;

    BankTypeQueryTask(BankAddNewActivity activity, String bankCardNo) {
        this.activity = activity;
        this.bankCardNo = bankCardNo;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // A TreeMap iterates its keys in sorted order, so the parameters reach buildSignedBody
            // sorted by key.
            Map<String, String> params = new TreeMap<>();
            params.put("service", "queryBankCardType");
            params.put("bankCardNo", this.bankCardNo);
            // A fresh 20-character random key is made for each request and passed both to the
            // signer and to postWithDefaultUrl.
            String key = RandomUtil.randomString(20);
            String fullParams = RequestParamBuilder.buildSignedBody(params, key);
            BankTypeResult result = BeanParser.parseBank(HttpUtil.postWithDefaultUrl(fullParams, key));
            if (!AppConfig.codeSuccess.equals(result.getErrorcode())) {
                if (result.getMessage() == null) {
                    this.activity.sendHandlerMessage(101, "没有检查到银行卡类型，请检查是否输入错误");
                } else {
                    this.activity.sendHandlerMessage(101, result.getMessage());
                }
                return;
            } else if (result.getEntity() == null) {
                this.activity.sendHandlerMessage(101, "没有检查到银行卡类型，请检查是否输入错误");
                return;
            } else {
                this.activity.sendHandlerMessage(102, result.getEntity().getItem());
            }
        } catch (Exception e) {
            this.activity.sendHandlerMessage(101, "没有检查到银行卡类型，请检查是否输入错误");
            e.printStackTrace();
            return;
        }
    }
}
