/*
 * Requests the quick-pay SMS code. It builds a signed "quickPayTradeSMS" request from account
 * data, order data, the RSA-encrypted password, the amount and the card-holder fields. On success
 * it stores the returned order number in smsToken, which PayConfirmTask requires. Codes 201, 202
 * and 203 go to the activity's handler for success, codeVerify and all other failures.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import java.util.Map;
import java.util.TreeMap;

import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RsaEncryptor;

class PaySmsSendTask implements Runnable {
    final BankPayActivity activity;

    PaySmsSendTask(BankPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, Object> response;

        try {
            RsaEncryptor encryptor = new RsaEncryptor();
            Map<String, String> map = new TreeMap<>();
            // Order entries are merged after account entries, so here the order value wins on a
            // shared key, which is the reverse of PayConfirmTask.
            map.putAll(activity.accountInfo);
            map.putAll(activity.orderInfo);
            String accountPwd = encryptor.encryptWithKey(activity.payToken, activity.password);
            map.put("accountPwd", accountPwd);
            // The same amount fills both tranAmt and totalAmt.
            map.put("tranAmt", activity.money);
            map.put("totalAmt", activity.money);
            // These copy account values under the request's own field names. A missing account key
            // puts null into the TreeMap, which allows null values.
            map.put("bankHolderIdNo", activity.accountInfo.get(AppConfig.KEY_BANK_HOLDER_ID_NO));
            map.put("bankHolderName", activity.accountInfo.get(AppConfig.KEY_BANK_HOLDER_NAME));
            map.put("bankCardNo", activity.accountInfo.get(AppConfig.KEY_BANK_CARD_NO));
            map.put("bankPhoneNo", activity.accountInfo.get(AppConfig.KEY_BANK_PHONE_NO));
            map.put("bankType", activity.accountInfo.get("bankType"));
            map.put("service", "quickPayTradeSMS");
            response = HttpUtil.signedRequest(map);
            if (AppConfig.codeSuccess.equals(response.get("errorcode"))) {
                Map<String, String> entity = (Map<String, String>) response.get("entity");
                // This token is what PayConfirmTask checks before it will submit the payment.
                activity.smsToken = entity.get("orderFormNo");

                activity.sendHandlerMessage(201, response.get("message"));
            } else if (AppConfig.codeVerify.equals(response.get("errorcode"))) {
                activity.sendHandlerMessage(202, response.get("message"));
            } else {
                activity.sendHandlerMessage(203, response.get("message"));
            }
        } catch (YlzHttpException e) {
            e.printStackTrace();
            activity.sendHandlerMessage(203, "验证码发送失败");
        } catch (Exception e) {
            e.printStackTrace();
            activity.sendHandlerMessage(203, "验证码发送失败");
        }

        // Dismissed after success, after a server error and after a caught exception.
        activity.payKeyboard.dismiss();
    }
}
