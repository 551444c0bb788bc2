/*
 * Looks up the type of a given card number and reports it to the dialog. It shows a progress
 * message, posts a signed queryBankCardType request with a 20-character nonce, and parses the
 * reply with BeanParser. A found type is sent as 102 with the entity's item; every other outcome
 * is sent as 101 with one fixed prompt. The progress dialog is dismissed in both cases.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import com.fenbetor.ylzpayment.sdk.bean.BeanParser;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankTypeResult;
import payment.sdk.bank.RequestParamBuilder;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;

import java.util.TreeMap;

class CardTypeQueryTask implements Runnable {
    final BankCardDialog owner;
    final String cardNo;

    CardTypeQueryTask(BankCardDialog owner, String cardNo) {
        this.owner = owner;
        this.cardNo = cardNo;
    }

    @Override
    public void run() {
        owner.progress.showMessage("获取银行卡类型");
        boolean cardTypeFound = false;
        try {
            TreeMap<String, String> paramsTreeMap = new TreeMap<String, String>();
            paramsTreeMap.put("service", "queryBankCardType");
            paramsTreeMap.put("bankCardNo", cardNo);
            String nonceStr = RandomUtil.randomString(20);
            String signedBody = RequestParamBuilder.buildSignedBody(paramsTreeMap, nonceStr);
            String postContent = HttpUtil.postWithDefaultUrl( signedBody, nonceStr);
            BankTypeResult result = BeanParser.parseBank(postContent);


            // Three routes lead to 101 with the same prompt: a non-success errorcode, a success
            // with no entity, or any exception.
            if (AppConfig.codeSuccess.equals(result.getErrorcode())) {
                if (result.getEntity() == null) {
                    owner.sendMessage(101, "没有检查到银行卡类型，请检查是否输入错误");
                } else {
                    owner.sendMessage(102, result.getEntity().getItem());
                    cardTypeFound = true;
                }
            } else {
                owner.sendMessage(101, "没有检查到银行卡类型，请检查是否输入错误");
            }
        } catch (Exception e) {
            owner.sendMessage(101, "没有检查到银行卡类型，请检查是否输入错误");
            e.printStackTrace();
        }
        // cardTypeFound becomes true only after 102 has been sent.
        if (cardTypeFound) {
            // a found card type goes to the dialog as 102; the task ends and closes the progress
            owner.progress.dismissSafely();
            return;
        }
        owner.progress.dismissSafely();
    }
}
