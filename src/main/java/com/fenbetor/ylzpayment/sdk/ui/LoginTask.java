/*
 * Performs the login request off the UI thread. It sends the phone, user id, hashed password and
 * saved value as a signed request, turns the returned map into JSON and parses it as an Account.
 * On a success code it saves or clears the remembered credentials and records the phone and any
 * order number. It then branches on the entity's link status to hand the entity back, report a
 * sign-out, or complete the login through PayConfig. Errors post message 2310 with a text, and the
 * loading dialog is dismissed at the end.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.text.TextUtils;

import com.fenbetor.ylzpayment.sdk.bean.BeanParser;
import com.fenbetor.ylzpayment.sdk.bean.account.Account;
import app.ui.pay.PayConfig;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.PaymentPrefs;
import payment.sdk.util.RsaEncryptor;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

class LoginTask implements Runnable {
    final LoginActivity activity;

    LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.loadingDialog.showMessage("正在登录");
            Map body = new TreeMap<>();
            body.put("mobilePhone", activity.phoneInput.getText().toString());
            body.put("userId", activity.intentUserId);
            // Only the hashed form of the password is sent in the request.
            body.put("userPwd", RsaEncryptor.hashWithPrefix(activity.passwordInput.getText().toString()));
            body.put("service", "userLogin");
            body.put("lastLoginTime", activity.savedUserId);

            Map resultMap = HttpUtil.signedRequest(body);
            // The response map is turned back into a JSON string so the string-based parseAccount
            // can read it.
            JSONObject resultJson = new JSONObject(resultMap);
            Account account = BeanParser.parseAccount(resultJson.toString());
            if (account != null && account.getErrorcode() != null) {
                if (AppConfig.codeSuccess.equals(account.getErrorcode())) {
                    // When remember is ticked, the phone, typed password and server login time are
                    // saved; otherwise all three are overwritten with empty strings.
                    if (activity.rememberBox.isChecked()) {
                        PaymentPrefs.saveValidateToken(activity.phoneInput.getText().toString(),
                                activity.passwordInput.getText().toString(),
                                account.getEntity().getLoginTime());
                    } else {
                        PaymentPrefs.saveValidateToken("", "", "");
                    }
                    PaymentPrefs.saveLoginPhone(activity.phoneInput.getText().toString());
                    if (account.getEntity() != null && !TextUtils.isEmpty(account.getEntity().getSignTn())) {
                        PayConfig.orderNo = account.getEntity().getSignTn();
                    }
                    if (account.getEntity() != null && account.getEntity().getLinkInfo() != null) {
                        String status = account.getEntity().getLinkInfo();
                        // Example: status "02" posts 103 with the entity and leaves this screen
                        // open, while "00" posts 102 followed by the server message.
                        if (status.equals("02")) {
                            activity.postMessage(103, account.getEntity());
                        } else if (!status.equals("01") && status.equals("00")) {
                            activity.postMessage(102, "");
                            activity.postMessage(2310, account.getMessage());
                        } else {
                            // "01" and any other status complete the login
                            PayConfig.openId = account.getEntity().getOpenId();
                            PayConfig.account = account.getEntity();
                            com.fenbetor.ylzpayment.sdk.activity.PayActivity.placeOrderOnResume = true;
                            activity.finish();
                        }
                    } else {
                        // With no link status, login completes the same way as for status "01".
                        PayConfig.openId = account.getEntity().getOpenId();
                        PayConfig.account = account.getEntity();
                        com.fenbetor.ylzpayment.sdk.activity.PayActivity.placeOrderOnResume = true;
                        activity.finish();
                    }
                    // This message is posted after every success branch, including the "02" and
                    // "00" paths that keep the activity open.
                    activity.postMessage(2310, "登录成功");
                } else if (AppConfig.codeSignOut.equals(account.getErrorcode())) {
                    // A sign-out code posts 102 before the server message, the same as status
                    // "00".
                    activity.postMessage(102, "");
                    activity.postMessage(2310, account.getMessage());
                } else if (!TextUtils.isEmpty(account.getMessage())) {
                    activity.postMessage(2310, account.getMessage());
                } else {
                    activity.postMessage(2310, "登录失败");
                }
            } else {
                activity.postMessage(2310, "登录失败");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.postMessage(2310, "登录失败");
        }
        activity.loadingDialog.dismissSafely();
    }
}
