/*
 * Fetches a tn value on its own thread. It posts the bind-card result map as a payTnByOpenId
 * request to the public request URL and parses the JSON reply as a map. On success it stores
 * entity.tn in the view's payType and sends message 4. On a server error or YlzHttpException it
 * dismisses progress and sends 98 with the message.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.RandomUtil;

import java.util.Map;

class FetchTnThread extends Thread {
    final BindCardView bindCardView;

    FetchTnThread(BindCardView bindCardView) {
        this.bindCardView = bindCardView;
    }

    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            String randomString = RandomUtil.randomString(20);
            Map map = gson.fromJson(HttpUtil.postToUrl(gson.toJson(ParamUtils.buildBankCardParams(this.bindCardView.resultMap, "payTnByOpenId", randomString)), AppConfig.publicRequestUrl, randomString), Map.class);
            if (AppConfig.codeSuccess.equals(map.get("errorcode"))) {
                Map entity = (Map) map.get("entity");
                this.bindCardView.payType = (String) entity.get("tn");
                this.bindCardView.sendMessage(4, "");
            } else {
                this.bindCardView.progress.dismissSafely();
                this.bindCardView.payType = null;
                this.bindCardView.sendMessage(98, map.get("message"));
            }
        } catch (YlzHttpException e) {
            this.bindCardView.progress.dismissSafely();
            this.bindCardView.sendMessage(98, e.getMessage());
        } catch (Exception e) {
            // Any other failure only dismisses progress; no message is sent to the view.
            this.bindCardView.progress.dismissSafely();
        }
    }
}
