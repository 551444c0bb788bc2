/*
 * Background thread that fetches the bank cards for a BankCardSelectDialog and hands the result
 * back through the dialog's message handler. It shows the dialog's progress text and posts a
 * signed queryBankCard request. On a success code it copies entity.bankcard into the dialog's
 * bankCards list and sends message 1, which rebuilds the dialog's view; an error code or an HTTP
 * failure sends message 98 with text for a toast.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import payment.sdk.bank.RequestParamBuilder;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;

class BankCardQueryThread extends Thread {
    final BankCardSelectDialog dialog;

    BankCardQueryThread(BankCardSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.progress.showMessage("请稍后");
        try {
            Gson fg = new Gson();
            // The same random key goes to both the body signer and the post call.
            String randomKey = RandomUtil.randomString(AppConfig.timeoutSeconds);
            // TreeMap iterates its keys in ascending order, so the parameters reach the signer in
            // a fixed order.
            Map<String, String> params = new TreeMap();
            params.put("service", "queryBankCard");


            String json = HttpUtil.postWithDefaultUrl(
                    RequestParamBuilder.buildSignedBody(params, randomKey),
                    randomKey
            );
            Map dataObject = (Map)fg.fromJson(json, Map.class);

            if (AppConfig.codeSuccess.equals(dataObject.get("errorcode"))) {
                Map entity = (Map)dataObject.get("entity");
                dialog.bankCards = new ArrayList();
                List bankcard = (List) entity.get("bankcard");
                dialog.bankCards.addAll(bankcard);
                dialog.sendMessage(1, "");
            } else {
                dialog.sendMessage(98, dataObject.get("message"));
            }
        } catch (YlzHttpException ex) {
            dialog.sendMessage(98, ex.getMessage());
        } catch (Exception ex3) {
        }
        dialog.progress.dismissSafely();
    }
}
