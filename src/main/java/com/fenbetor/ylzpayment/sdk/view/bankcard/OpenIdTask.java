/*
 * A background job that asks the public request URL for an openId matching an ID number, card
 * number and name, and reports the result to PayDialog's handler. It puts fixed and given fields
 * in a sorted map, signs them with a fresh nonce, posts the body, and reads errorcode and entity
 * from the JSON reply. On success it stores signTn in PayConfig.orderNo and the openId in
 * PayConfig.openId and in PayDialog.sortedOrderData, then sends message 103. An empty openId sends
 * 104 with a failure text.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.os.Message;
import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import app.ui.pay.PayConfig;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;
import payment.sdk.bank.RequestParamBuilder;

/**
     * 根据用户信息获取支付所需的openid信息
     */
    class OpenIdTask implements Runnable{
        final String idNo;
        final String cardNo;
        final String userName;
        final PayDialog payDialog;
        OpenIdTask(PayDialog dialog,String idNo, String cardNo, String name){
            payDialog=dialog;
            this.idNo=idNo;
            this.cardNo=cardNo;
            this.userName=name;
        }

        public void run() {
            try {
                String nonce = RandomUtil.randomString(20);
                // A TreeMap iterates its keys in sorted order when the signed body is built from
                // it.
                Map<String, String> params = new TreeMap<>();
                // Both idType and cardType are sent as the fixed code "01".
                params.put("idType", "01");
                params.put("idNo", this.idNo);
                params.put("cardType", "01");
                params.put("cardNo", this.cardNo);
                params.put("userName", this.userName);
                params.put("mId", PayConfig.merchantId);
                params.put("service", "userOpenIdBySbCard");
                String postData = RequestParamBuilder.buildSignedBody(params, nonce);
                // The same nonce is used for signing and for the post.
                String data = HttpUtil.postToUrl(postData, AppConfig.publicRequestUrl, nonce);
                // A null response, any other error code or an exception posts 104. A missing
                // entity posts nothing.
                if(data==null)throw new Exception("empty response");
                JSONObject resultMap = new JSONObject(data);
                String code = resultMap.optString("errorcode");
                if(!TextUtils.isEmpty(code)&& code.equalsIgnoreCase("00000")){
                    JSONObject entityMap = resultMap.optJSONObject("entity");
                    if (entityMap != null) {
                        String openId = entityMap.optString("openId");
                        // orderNo is overwritten even when openId turns out empty. A missing
                        // signTn stores "", since optString returns an empty string for absent
                        // keys.
                        PayConfig.orderNo = entityMap.optString("signTn");
                        if (!TextUtils.isEmpty(openId)) {
                            PayConfig.openId = openId;
                            // The openId is put into sortedOrderData before message 103 is sent,
                            // so the handler finds it there.
                            payDialog.sortedOrderData.put("openId", PayConfig.openId);
                            payDialog.handler.sendEmptyMessage(103);
                        } else {
                            Message msg = payDialog.handler.obtainMessage();
                            msg.what = 104;
                            msg.obj ="获取openid失败";
                            payDialog.handler.sendMessage(msg);
                        }
                    }
                } else {
                    // Any non-success code, including a missing one, ends in the catch below.
                    throw new Exception("errorcode " + code);
                }
            }catch (Exception e) {
                e.printStackTrace();
                Message msg = payDialog.handler.obtainMessage();
                msg.what = 104;
                msg.obj ="获取openid失败";
                payDialog.handler.sendMessage(msg);
            }
        }
    }
