/*
 * Fetches the bank list on its own thread and reports back through the dialog's sendMessage. Code
 * 101 carries the BankEntity on success; code 102 carries a text to toast on any failure. It ends
 * by dismissing the dialog's loading indicator on every path.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.bean.BeanParser;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankEntity;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankResult;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import payment.sdk.bank.RequestParamBuilder;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;

import java.util.Map;
import java.util.TreeMap;

class BankListLoader extends Thread {
    final BankSelectDialog dialog;

    BankListLoader(BankSelectDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void run() {
        try {
            new Gson();
            String randomKey = RandomUtil.randomString(AppConfig.timeoutSeconds);
            // The request holds one entry, service=queryBankList. RequestParamBuilder builds the
            // signed body with the random key, which is also passed to the post.
            Map<String, String> dataMap = new TreeMap<String, String>();
            dataMap.put("service", "queryBankList");
            String response = HttpUtil.postWithDefaultUrl(RequestParamBuilder.buildSignedBody(dataMap, randomKey), randomKey);
            BankResult result = BeanParser.parseBankCard(response);
            // A non-success errorcode reports the server's own message, while thrown errors use a
            // fixed failure text.
            if(AppConfig.codeSuccess.equals(result.getErrorcode())) {
                BankEntity entity = result.getEntity();
                this.dialog.sendMessage(101, entity);
            }
            else {
                this.dialog.sendMessage(102, result.getMessage());
            }
        }
        catch(YlzHttpException e) {
            e.printStackTrace();
            this.dialog.sendMessage(102, "获取银行列表失败");
        }
        catch(Exception e) {
            this.dialog.sendMessage(102, "获取银行列表失败");
            e.printStackTrace();
        }

        this.dialog.progress.dismissSafely();
    }
}
