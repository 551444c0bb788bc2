/*
 * Runs the registration request for RegisterActivity. It reads the phone, SMS code and password
 * from the activity's fields and sends a signed request. It then turns the reply into messages
 * posted back to the activity, or into a jump to account opening. A loading dialog is shown first
 * and dismissed at the end of the run.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.fenbetor.ylzpayment.sdk.activity.PayActivity;
import com.fenbetor.ylzpayment.sdk.bean.BeanParser;
import com.fenbetor.ylzpayment.sdk.bean.account.Account;
import app.ui.pay.PayConfig;
import payment.sdk.bank.RequestParamBuilder;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;
import payment.sdk.util.RsaEncryptor;

import java.util.Map;
import java.util.TreeMap;

class RegisterTask implements Runnable {
        final RegisterActivity activity;

        RegisterTask(RegisterActivity reg) {
            activity = reg;
        }

        public void run() {
            activity.loadingDialog.showMessage("正在注册");
            try {
                String phone = activity.phoneInput.getText().toString();
                // The same 20-character nonce is passed both to the signed-body builder and to the
                // post call.
                String nonceStr = RandomUtil.randomString(20);
                // A TreeMap hands the parameters to the body builder sorted by key, whatever order
                // they are put in.
                Map<String, String> param = new TreeMap<String, String>();
                param.put("mobilePhone", phone);
                param.put("verCode", activity.codeInput.getText().toString());
                // The password is sent only after RsaEncryptor.hashWithPrefix, never as typed.
                param.put("userPwd", RsaEncryptor.hashWithPrefix(activity.passwordInput.getText().toString()));
                param.put("service", "getOpenId");
                param.put("isDefault","N");
                String result = HttpUtil.postToUrl(RequestParamBuilder.buildSignedBody(param,nonceStr), AppConfig.publicRequestUrl,nonceStr);
                Account account = BeanParser.parseAccount(result);
                if(AppConfig.codeSuccess.equals(account.getErrorcode())){
                    // Only the link codes "02", "01" and "00" are handled. An empty or other code
                    // ends the task with no message posted.
                    String rType = account.getEntity().getLinkInfo();
                    if(!TextUtils.isEmpty(rType)){
                        if(rType.equals("02")){
                            activity.postMessage(2310,account.getMessage());
                            activity.postMessage(108,account.getEntity());
                        }else if (rType.equals("01")) {
                            // The openId is stored in the static PayConfig.openId, and
                            // PayActivity's placeOrderOnResume flag is set. This branch does not
                            // finish the activity.
                            PayConfig.openId = account.getEntity().getOpenId();
                            activity.postMessage(2310, "注册成功");
                            PayActivity.placeOrderOnResume = true;
                        }else if(rType.equals("00")){
                            Intent intent = new Intent(new Intent(activity, AccountOpenActivity.class));
                            intent.putExtra("phone", phone);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                }else{
                    if(!TextUtils.isEmpty(account.getMessage())){
                        activity.postMessage(2310,account.getMessage());
                    }else{
                        activity.postMessage(2310, "注册失败");
                    }
                }

            } catch (Exception e) {
                activity.postMessage(2310, "注册失败");
            }
            // Placed after the try/catch, so the loading dialog is dismissed whether the request
            // succeeded or threw an Exception.
            activity.loadingDialog.dismissSafely();
        }
    }
