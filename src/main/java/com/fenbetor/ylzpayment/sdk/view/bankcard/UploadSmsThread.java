/*
 * Worker thread for a BindCardView that copies the card number and phone from payParams into
 * resultMap, plus bankInfo's id as bankType when bankInfo is set, then posts an upUcSMS request.
 * It reports back through owner.sendMessage. A success code stores entity.orderFormNo as
 * bankOrderFormNo in payParams and posts 2; AppConfig.codeQueryBalance posts 3 with the server
 * message; other codes and YlzHttpException post 98.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.RandomUtil;

import java.util.Map;

class UploadSmsThread extends Thread {

    final BindCardView owner;


    UploadSmsThread(BindCardView aThis) {
        this.owner = aThis;
    }

    @Override
    public void run() {
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();

            this.owner.resultMap.put(AppConfig.KEY_BANK_CARD_NO, this.owner.payParams.get(AppConfig.KEY_BANK_CARD_NO));
            this.owner.resultMap.put(AppConfig.KEY_BANK_PHONE_NO, this.owner.payParams.get(AppConfig.KEY_BANK_PHONE_NO));
            if (this.owner.bankInfo != null) {
                this.owner.resultMap.put("bankType", this.owner.bankInfo.get("id"));
            }
            // The random key's length comes from AppConfig.timeoutSeconds; the same key is passed
            // to both the parameter builder and postToUrl.
            String key = RandomUtil.randomString(AppConfig.timeoutSeconds);
            Object content = ParamUtils.buildBankCardParams(this.owner.resultMap, "upUcSMS", key);
            String responseJson = gson.toJson(content);
            String responseMsg = HttpUtil.postToUrl(responseJson, AppConfig.publicRequestUrl, key);
            Map responseMap = gson.fromJson(responseMsg, Map.class);
            if (AppConfig.codeSuccess.equals(responseMap.get("errorcode"))) {
                this.owner.payParams.put("bankOrderFormNo", (String) ((Map) responseMap.get("entity")).get("orderFormNo"));
                this.owner.sendMessage(2, "");
            } else if (AppConfig.codeQueryBalance.equals(responseMap.get("errorcode"))) {
                this.owner.sendMessage(3, responseMap.get("message"));
            } else {
                this.owner.sendMessage(98, responseMap.get("message"));
            }

        } catch (YlzHttpException e) {
            this.owner.sendMessage(98, e.getMessage());
        } catch (Exception e) {
            // other failures are ignored
        }
        // Reached after every caught outcome, so the progress indicator closes even when no
        // message was posted.
        this.owner.progress.dismiss();
    }
}
