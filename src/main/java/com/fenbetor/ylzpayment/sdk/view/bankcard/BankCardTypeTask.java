/*
 * Runs the card-type lookup for one card number. It shows a progress message and posts a signed
 * queryBankCardType request. It then reports to the bind-card view as message 102 with the found
 * item, or 101 with an error text. The progress indicator is dismissed after every path, including
 * exceptions.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import com.fenbetor.ylzpayment.sdk.bean.BeanParser;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankTypeResult;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;
import payment.sdk.bank.RequestParamBuilder;

import java.util.Map;
import java.util.TreeMap;

class BankCardTypeTask implements Runnable {
    final String cardNo;
    final BindCardView bindCardView;

    BankCardTypeTask(BindCardView bindCardView, String str) {
        this.bindCardView = bindCardView;
        this.cardNo = str;
    }

    @Override
    public void run() {
        this.bindCardView.progress.showMessage("获取银行卡类型");
        try {
            // A TreeMap keeps the parameters sorted by key, so bankCardNo comes before service
            // when the map is iterated.
            Map<String, String> hashMap = new TreeMap<>();
            hashMap.put("service", "queryBankCardType");
            hashMap.put("bankCardNo", this.cardNo);
            // The same 20-character random string goes both to the body signer and to the post
            // call, so one value serves the whole request.
            String randomString = RandomUtil.randomString(20);
            BankTypeResult parseBank = BeanParser.parseBank(HttpUtil.postWithDefaultUrl(RequestParamBuilder.buildSignedBody(hashMap, randomString), randomString));
            // A non-success error code reports the server's message when present, else a fixed
            // prompt to check the card number.
            if (!AppConfig.codeSuccess.equals(parseBank.getErrorcode())) {
                if (parseBank.getMessage() != null) {
                    this.bindCardView.sendMessage(101, parseBank.getMessage());
                } else {
                    this.bindCardView.sendMessage(101, "没有检查到银行卡类型，请检查是否输入错误");
                }
            } else if (parseBank.getEntity() != null) {
                this.bindCardView.sendMessage(102, parseBank.getEntity().getItem());
            } else {
                this.bindCardView.sendMessage(101, "没有检查到银行卡类型，请检查是否输入错误");
            }
        } catch (Exception e) {
            this.bindCardView.sendMessage(101, "没有检查到银行卡类型，请检查是否输入错误");
            e.printStackTrace();
        }
        // Each path has already sent 102 for a found card type or 101 otherwise.
        this.bindCardView.progress.dismissSafely();
    }
}
