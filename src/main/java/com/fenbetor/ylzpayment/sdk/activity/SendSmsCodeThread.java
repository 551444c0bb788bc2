/*
 * Sends the card-binding SMS code. It shows the loading dialog and posts the phone and card number
 * as a signed "addBankCardSms" request. It reports to IdentifyActivity with 102 plus a flag on
 * success, 101 for the card-query code, or 901 with a message otherwise.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import java.util.Map;
import java.util.TreeMap;

import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;

class SendSmsCodeThread extends Thread {
    final IdentifyActivity activity;

    SendSmsCodeThread(IdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.loadingDialog.showMessage("发送验证码");
            Map<String, String> map = new TreeMap<>();
            map.put("bankPhoneNo", activity.phoneInput.getText().toString());
            map.put("bankCardNo", activity.cardNumberInput.getText().toString());
            map.put("service", "addBankCardSms");
            Map<String, Object> response = HttpUtil.signedRequest(map);
            if (AppConfig.codeSuccess.equals(response.get("errorcode"))) {
                // The flag is read from the top-level response, not from an entity. Only "y", in
                // any case, makes it true.
                String needOneYuan = (String) response.get("needOneYuan");
                if ("y".equalsIgnoreCase(needOneYuan)) {
                    activity.sendMessage(102, true);
                } else {
                    activity.sendMessage(102, false);
                }
            } else if (AppConfig.codeQueryBalance.equals(response.get("errorcode"))) {
                activity.sendMessage(901, response.get("message"));
            } else if (AppConfig.codeQueryCard.equals(response.get("errorcode"))) {
                activity.sendMessage(101, null);
            } else {
                activity.sendMessage(901, response.get("message"));
            }
        } catch (YlzHttpException e) {
            e.printStackTrace();
            activity.sendMessage(901, "验证码发送失败");
        } catch (Exception e) {
            e.printStackTrace();
            activity.sendMessage(901, "验证码发送失败");
        }

        // Dismissed after success, after server errors and after caught exceptions.
        activity.loadingDialog.dismiss();
    }
}
