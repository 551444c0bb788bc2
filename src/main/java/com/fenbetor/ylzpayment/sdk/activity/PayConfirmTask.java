/*
 * Submits the final quick-pay recharge after the SMS step. It refuses to run without the token
 * saved by PaySmsSendTask. Otherwise it merges order and account data with the entered code, the
 * RSA-encrypted password and that token, and sends a signed "quickPayTradeRecharge" request. It
 * reports 401 on success, or 402 with a message otherwise.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.text.TextUtils;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import java.util.Map;
import java.util.TreeMap;

import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RsaEncryptor;

class PayConfirmTask implements Runnable {
    final BankPayActivity activity;

    PayConfirmTask(BankPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without the token from the SMS request there is no order number to confirm, so code 911
        // asks the user to complete the card details instead.
        if (TextUtils.isEmpty(activity.smsToken)) {
            activity.sendHandlerMessage(911, "请完善银行卡信息");
            return;
        }
        try {
            Map<String, String> map = new TreeMap<>();
            // Account entries are added after order entries, so a key present in both takes the
            // account value.
            map.putAll(activity.orderInfo);
            map.putAll(activity.accountInfo);
            map.put("validCode", activity.pinBuffer.toString());
            RsaEncryptor encryptor = new RsaEncryptor();
            String accountPwd = encryptor.encryptWithKey(activity.payToken, activity.password);
            map.put("accountPwd", accountPwd);
            // The same token fills both the order and bank order number fields.
            map.put("orderFormNo", activity.smsToken);
            map.put("bankOrderFormNo", activity.smsToken);
            map.put("service", "quickPayTradeRecharge");
            Map<String, Object> response = HttpUtil.signedRequest(map);
            if (AppConfig.codeSuccess.equals(response.get("errorcode"))) {
                activity.sendHandlerMessage(401, "支付成功");
            } else if (AppConfig.codeSendSms.equals(response.get("errorcode"))) {
                activity.sendHandlerMessage(402, "支付失败,资金已经转移入健康通");
            } else if (!TextUtils.isEmpty((String) response.get("message"))) {
                activity.sendHandlerMessage(402, response.get("message"));
            } else {
                activity.sendHandlerMessage(402, "支付失败");
            }
        } catch (YlzHttpException e) {
            activity.sendHandlerMessage(402, "支付失败");
            e.printStackTrace();
        } catch (Exception e) {
            activity.sendHandlerMessage(402, "支付失败");
            e.printStackTrace();
        }

        // Closes the pay keyboard after every outcome except the early 911 return, which leaves it
        // open.
        activity.payKeyboard.dismiss();
    }
}
