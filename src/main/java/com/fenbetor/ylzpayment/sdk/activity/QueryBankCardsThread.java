/*
 * Fetches the user's bound cards with a signed "queryBankCard" request while the presenter shows a
 * progress message. On success it replaces ChangePayTypeActivity.bankCards with the returned
 * "bankcard" list and posts 101; on failure it posts 102 with a message.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;

class QueryBankCardsThread extends Thread {
    final ChangePayTypeActivity activity;

    QueryBankCardsThread(ChangePayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.payPresenter.showMessage("获取银行卡");
        try {
            Map<String, String> content = new TreeMap<>();
            content.put("service", "queryBankCard");
            Map<String, Object> response = HttpUtil.signedRequest(content);
            if (AppConfig.codeSuccess.equals(response.get("errorcode"))) {
                Map<String, Object> entity = (Map<String, Object>) response.get("entity");
                // A new list is built on each success, so earlier cards are replaced rather than
                // merged.
                activity.bankCards = new ArrayList<>();
                // A missing "bankcard" key yields null, and addAll(null) throws, so that case ends
                // in the generic 102 branch.
                List<Map<String, String>> bankCards = (List<Map<String, String>>) entity.get("bankcard");
                activity.bankCards.addAll(bankCards);
                activity.postResult(101, "");
            } else {
                activity.postResult(102, response.get("message"));
            }
        } catch (YlzHttpException e) {
            e.printStackTrace();
            activity.postResult(102, "获取银行卡失败");
        } catch (Exception e) {
            e.printStackTrace();
            activity.postResult(102, "获取银行卡失败");
        }

        // The presenter is closed after both success and failure.
        activity.payPresenter.dismiss();
    }
}
