/*
 * Asks the server to send an SMS verification code to the phone typed in RegisterActivity, and
 * reports the outcome as messages posted to that activity. On success it may also keep the
 * returned signTn in the static PayConfig.orderNo. Every failure path posts a text followed by a
 * code 105 message with an empty payload. A loading dialog wraps the whole run.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.text.TextUtils;

import com.fenbetor.ylzpayment.sdk.bean.BeanParser;
import com.fenbetor.ylzpayment.sdk.bean.account.OpenSms;
import app.ui.pay.PayConfig;
import payment.sdk.bank.RequestParamBuilder;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;

import java.util.Map;
import java.util.TreeMap;

class SendCodeTask implements Runnable {
        final RegisterActivity activity;

        SendCodeTask(RegisterActivity reg) {
            activity = reg;
        }

        public void run() {
            activity.loadingDialog.showMessage("正在获取验证码");
            try {
                String nonceStr = RandomUtil.randomString(20);
                Map<String, String> param = new TreeMap<String, String>();
                param.put("mobilePhone", activity.phoneInput.getText().toString());
                param.put("service", "userAuthorize");
                String result = HttpUtil.postToUrl(RequestParamBuilder.buildSignedBody(param,nonceStr), AppConfig.publicRequestUrl,nonceStr);
                OpenSms messageEntity = BeanParser.parseOpenSms(result);
                if (AppConfig.codeSuccess.equals(messageEntity.getErrorcode())) {
                    // When PayConfig.enabled is set, the server's own message is shown; otherwise
                    // a fixed text saying the SMS was sent.
                    if (PayConfig.enabled) {
                        activity.postMessage(2310, messageEntity.getMessage());
                    } else {
                        activity.postMessage(2310, "短信发送成功");
                    }
                    // orderNo is overwritten only when the reply carries a non-empty signTn, so an
                    // earlier value survives a reply without one.
                    if (messageEntity.getEntity() != null && !TextUtils.isEmpty(messageEntity.getEntity().getSignTn())) {
                        PayConfig.orderNo = messageEntity.getEntity().getSignTn();
                    }
                } else {
                    // The server's message is preferred. When it is empty, a fixed
                    // failed-to-get-code text is posted instead, and 105 follows in both cases.
                    if (!TextUtils.isEmpty(messageEntity.getMessage())) {
                        activity.postMessage(2310, messageEntity.getMessage());
                        activity.postMessage(105, "");
                    } else {
                        activity.postMessage(2310, "获取验证码失败");
                        activity.postMessage(105, "");
                    }
                }
            } catch (Exception e) {
                activity.postMessage(2310, "获取验证码失败");
                activity.postMessage(105, "");
            }
            // Runs after the try/catch, so the dialog closes after a normal reply as well as after
            // an Exception.
            activity.loadingDialog.dismissSafely();
        }
    }
