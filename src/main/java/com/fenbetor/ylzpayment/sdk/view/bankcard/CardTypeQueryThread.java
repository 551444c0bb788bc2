/*
 * Queries the card type for the number already stored in the owner's resultParams and turns the
 * reply's errorcode into a sendMessage code. The reply is parsed by Gson into a plain Map, and
 * only errorcode and message are read from it. HTTP failures are sent as 98, and the progress
 * dialog is dismissed after the try and both catches.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import payment.sdk.bank.RequestParamBuilder;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 查询银行类型的线程描述
 */
class CardTypeQueryThread extends Thread {
    final BankCardDialog owner;
    CardTypeQueryThread(BankCardDialog owner){
        this.owner=owner;
    }

    @Override
    public void run() {
        try {
            TreeMap<String, String> paramsTreeMap = new TreeMap<>();
            paramsTreeMap.put("service", "queryBankCardType");
            // The card number must already be in resultParams before this thread starts; if the
            // key is absent, bankCardNo is sent with a null value.
            paramsTreeMap.put("bankCardNo",
                    owner.resultParams.get(AppConfig.KEY_BANK_CARD_NO));
            String nonceStr = RandomUtil.randomString(AppConfig.timeoutSeconds);
            String signedBody = RequestParamBuilder.buildSignedBody(paramsTreeMap, nonceStr);
            String postContent = HttpUtil.postWithDefaultUrl( signedBody, nonceStr);

            com.google.gson.Gson gson = new com.google.gson.Gson();
            Map<String, Object> returnMap = gson.fromJson(postContent, Map.class);

            // codeSuccess sends 2 with an empty string, codeQueryBalance sends 3 with the server
            // message, and any other code sends 98 with it.
            if (AppConfig.codeSuccess
                    .equals(returnMap.get("errorcode"))) {
                owner.sendMessage(2,"");
            } else if (AppConfig.codeQueryBalance
                    .equals(returnMap.get("errorcode"))) {
                owner.sendMessage(3, (String) returnMap.get("message"));
            } else {
                owner.sendMessage(98, (String) returnMap.get("message"));
            }
        } catch (YlzHttpException e) {
            // An HTTP failure and a server error share code 98.
            owner.sendMessage(98, e.getMessage());
        } catch (Exception ignored) {
        }
        owner.progress.dismissSafely();
    }
}
