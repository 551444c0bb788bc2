/*
 * Runs the card-binding request off the main thread. It reads the card number and verification
 * code from IdentifyActivity's inputs, sends a signed "addBankCard" request, and reports the
 * outcome through the activity's sendMessage. Success gives 201 with a flag saying whether the
 * password step should follow, the card-query error code gives 101, and any other reply or
 * exception gives 202 with a message.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import java.util.Map;
import java.util.TreeMap;

import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;

class AddBankCardThread extends Thread {
    final IdentifyActivity activity;

    AddBankCardThread(IdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Map<String, String> map = new TreeMap<>();
            map.put("bankCardNo", activity.cardNumberInput.getText().toString());
            map.put("validCode", activity.codeInput.getText().toString());
            map.put("service", "addBankCard");
            Map<String, Object> response = HttpUtil.signedRequest(map);
            if (AppConfig.codeSuccess.equals(response.get("errorcode"))) {
                Map<String, String> entity = (Map<String, String>) response.get("entity");
                if (entity != null) {
                    String needJumpPwd = entity.get("needJumpPwd");
                    // Only "y", in any letter case, sets the flag. A missing or different value
                    // sends false, and so does a missing entity below.
                    if ("y".equalsIgnoreCase(needJumpPwd)) {
                        activity.sendMessage(201, true);
                    } else {
                        activity.sendMessage(201, false);
                    }
                } else {
                    activity.sendMessage(201, false);
                }
            } else if (AppConfig.codeQueryCard.equals(response.get("errorcode"))) {
                activity.sendMessage(101, null);
            } else {
                // Unrecognised error codes pass the server's message through unchanged, so it may
                // be null if the reply has none.
                activity.sendMessage(202, response.get("message"));
            }
        } catch (YlzHttpException e) {
            e.printStackTrace();
            activity.sendMessage(202, "提示实名失败");
        } catch (Exception e) {
            e.printStackTrace();
            activity.sendMessage(202, "提示实名失败");
        }

        // Reached after every branch above, including both catch blocks, so the loading dialog is
        // dismissed after success and after caught failures alike.
        activity.loadingDialog.dismiss();
    }
}
