/*
 * Looks up the type of a card number. It builds a signed body with a fresh 20-character random
 * serial, posts it, and parses the reply into BankTypeResult. The entity's item goes to
 * IdentifyActivity with code 402, or a text message goes with code 401 when no type is found or
 * the call fails.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import com.fenbetor.ylzpayment.sdk.bean.BeanParser;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankTypeResult;

import java.util.Map;
import java.util.TreeMap;

import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;
import payment.sdk.bank.RequestParamBuilder;

class QueryBankCardTypeTask implements Runnable {

    final IdentifyActivity activity;
    final String cardNo;

    QueryBankCardTypeTask(IdentifyActivity activity, String cardNo) {
        this.activity = activity;
        this.cardNo = cardNo;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new TreeMap<>();
            params.put("service", "queryBankCardType");
            params.put("bankCardNo", cardNo);
            // The same serial is passed to both the body builder and the post, so both calls use
            // one value for this request.
            String sn = RandomUtil.randomString(20);
            String postBody = RequestParamBuilder.buildSignedBody(params, sn);
            String result = HttpUtil.postWithDefaultUrl(postBody, sn);
            BankTypeResult bankTypeResult = BeanParser.parseBank(result);
            if (AppConfig.codeSuccess.equals(bankTypeResult.getErrorcode())) {

                if (bankTypeResult.getEntity() != null) {
                    // Code 402 carries the parsed item object rather than a string.
                    activity.sendMessage(402, bankTypeResult.getEntity().getItem());

                } else {
                    activity.sendMessage(401, "没有检查到银行卡类型，请检查是否输入错误");
                    return;
                }

            } else {
                // A server message is preferred. A null one falls back to the fixed hint, the same
                // text used for a missing entity and for any exception.
                if (bankTypeResult.getMessage() != null) {
                    activity.sendMessage(401, bankTypeResult.getMessage());
                } else {
                    activity.sendMessage(401, "没有检查到银行卡类型，请检查是否输入错误");
                }
                return;
            }
        } catch (Exception e) {
            // Any failure, from the post through parsing, ends in the same 401 hint.
            activity.sendMessage(401, "没有检查到银行卡类型，请检查是否输入错误");
            e.printStackTrace();
            return;
        }
    }
}
