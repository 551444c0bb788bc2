/*
 * Asks the server to send a bank-card binding SMS for the card and phone typed into the owner's
 * fields, and reports the result to the owner through numbered sendMessage codes. Before the
 * request it copies the card and phone numbers from payParams into resultMap. On success it stores
 * the returned order form number back into payParams. The progress dialog is dismissed after the
 * try and both catches, whatever branch ran.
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
 * 创建绑定的请求信息的短信
 */
class AddCardSmsThread extends Thread {
    final BindCardView owner;
    AddCardSmsThread(BindCardView owner){
        this.owner=owner;
    }
    @Override
    public void run() {
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            owner.resultMap.put(AppConfig.KEY_BANK_CARD_NO,(String)owner.payParams.get(AppConfig.KEY_BANK_CARD_NO));
            owner.resultMap.put(AppConfig.KEY_BANK_PHONE_NO,(String)owner.payParams.get(AppConfig.KEY_BANK_PHONE_NO));

            // A TreeMap iterates keys in sorted order (bankCardNo, bankPhoneNo, service), which is
            // the order buildSignedBody sees them in.
            TreeMap paramsTreeMap = new TreeMap<String, String>();
            // The request takes the current text of the input items, not the payParams values
            // copied just above.
            paramsTreeMap.put("bankPhoneNo", owner.phoneItem.getItemText());
            paramsTreeMap.put("bankCardNo", owner.bankCardNumberItem.getItemText());
            paramsTreeMap.put("service", "addBankCardSms");

            // The same nonce goes to both the signer and the post call.
            String nonceStr = RandomUtil.randomString(AppConfig.timeoutSeconds);
            String signedBody = RequestParamBuilder.buildSignedBody(paramsTreeMap, nonceStr);
            String postContent = HttpUtil.postWithDefaultUrl( signedBody, nonceStr);
            Map<String, Object> returnMap = gson.fromJson(postContent, Map.class);
            // Branches on errorcode: codeSuccess sends 2 with an empty string, codeQueryBalance
            // sends 3 with the server message, codeQueryCard sends 99 with null, and any other
            // code sends 98 with the server message.
            if (AppConfig.codeSuccess.equals(returnMap.get("errorcode"))) {
                // Gson parses nested JSON objects into maps, so entity is read as a Map; if entity
                // or orderFormNo is missing, the cast or lookup throws into the generic catch,
                // which sends no message.
                owner.payParams.put("bankOrderFormNo", (String) ((Map<String, Object>) returnMap.get("entity")).get("orderFormNo"));
                owner.sendMessage(2,"");
            } else if (AppConfig.codeQueryBalance.equals(returnMap.get("errorcode"))) {
                owner.sendMessage(3, (String) returnMap.get("message"));
            } else if (AppConfig.codeQueryCard.equals(returnMap.get("errorcode"))) {
                owner.sendMessage(99, (String) null);
            } else {
                owner.sendMessage(98, (String) returnMap.get("message"));
            }
        } catch (YlzHttpException e) {
            owner.sendMessage(98, e.getMessage());
        } catch (Exception e) {
        }
        owner.progress.dismissSafely();
    }
}
