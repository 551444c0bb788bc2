/*
 * Background job that fetches the user's bank cards and reports to PayMethodActivity through
 * posted codes. It shows the loading dialog, signs and posts a request whose only field is the
 * service name, and parses the JSON reply into a Map. On success it fills activity.bankCards and
 * posts 1; failures post 98 with a message, after which the dialog is dismissed.
 */
package com.fenbetor.ylzpayment.sdk.pay.pay;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import payment.sdk.bank.RequestParamBuilder;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class QueryBankCardThread extends Thread {
    final PayMethodActivity activity;

    QueryBankCardThread(PayMethodActivity payMethodActivity) {
        activity=payMethodActivity;
    }

    @Override
    public void run() {
        activity.loadingDialog.showMessage("请稍后");
        try {
            String service ="queryBankCard";
            Gson gson = new Gson();
            // The same tranSeq goes to both the signing and the posting call, so they share one
            // transaction string.
            String tranSeq=RandomUtil.randomString(AppConfig.timeoutSeconds);
            Map<String,String> data = new TreeMap<String, String>();
            data.put("service",service);
            //签名
            String sortedData = RequestParamBuilder.buildSignedBody(data,tranSeq);
            //发包
            String httpResult = HttpUtil.postWithDefaultUrl(sortedData, tranSeq);
            Map<String,Object> jsonMap = gson.fromJson(httpResult,Map.class);
            // Calling equals on the configured code means a missing errorcode takes the else
            // branch instead of throwing.
            if(AppConfig.codeSuccess.equals(jsonMap.get("errorcode"))){
                Map<String,Object> bankCardsRaw = (Map<String, Object>)jsonMap.get("entity");
                // The list is replaced before entity is read, so a reply with no entity still
                // leaves bankCards as a new empty list when the catch below runs.
                activity.bankCards=new ArrayList<>();
                Object obj= bankCardsRaw.get("bankcard");
                List<HashMap<String,String>> bankcardsTmp=(List<HashMap<String,String>>)obj;
                // A missing bankcard list throws here. The general catch then leaves bankCards
                // empty and posts code 98.
                activity.bankCards.addAll(bankcardsTmp);
                activity.postMessage(1,"");
            }else{
                activity.postMessage(98,jsonMap.get("message"));
            }
        } catch (YlzHttpException e) {
            activity.postMessage(98, e.getMessage());
        } catch (Exception e) {
            // other errors are reported through code 98
            activity.postMessage(98, e.getMessage());
        }
        activity.loadingDialog.dismissSafely();
    }
}
