/*
 * Sends an add-bank-card request on a background thread: it reads the card number and SMS code
 * from the bound view, signs the sorted parameters with a fresh random string, posts them, and
 * reports back through the view's sendMessage codes before dismissing its progress indicator.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RandomUtil;
import payment.sdk.util.RsaEncryptor;
import payment.sdk.bank.RequestParamBuilder;

import java.util.Map;
import java.util.TreeMap;

/**
 * 添加银行卡
 */
class AddBankCardTask extends Thread {
  final BindCardView bindCardView;

  AddBankCardTask(BindCardView bindCardView) {
    super();
    this.bindCardView = bindCardView;
  }

  @Override
  public void run() {
    try {
      // 获取Gson
      Gson gson = new Gson();
      // 初始化RSA工具类
      new RsaEncryptor();
      // 请求参数
      Map<String, String> paramMap = new TreeMap<String, String>();
      // 填写请求参数
      paramMap.put("bankCardNo", bindCardView.bankCardNumberItem.getItemText());
      paramMap.put("validCode", bindCardView.smsCodeEdit.getText().toString());
      paramMap.put("service", "addBankCard");
      // 生成随机字符串
      String rnd = RandomUtil.randomString(AppConfig.timeoutSeconds);
      // 签名
      String paramJson = RequestParamBuilder.buildSignedBody(paramMap, rnd);
      // POST请求数据
      String responseJson = HttpUtil.postWithDefaultUrl(paramJson, rnd);
      // 解析相应信息
      Map<String, Object> responseParamMap = (Map<String, Object>)gson.fromJson(responseJson, Map.class);
      // Comparing from the constant side means a response without errorcode falls through to the
      // error branch instead of throwing.
      if (AppConfig.codeSuccess.equals(responseParamMap.get("errorcode"))) {
        // 成功
        bindCardView.sendMessage(98, responseParamMap.get("message"));
        bindCardView.sendMessage(99, null);
      } else if (AppConfig.codeQueryCard.equals(responseParamMap.get("errorcode"))) {
        // This code sends only message 99, with no text.
        bindCardView.sendMessage(99, null);
      } else {
        // 错误码不正确
        bindCardView.sendMessage(98, responseParamMap.get("message"));
      }
    } catch (YlzHttpException e) {
      bindCardView.sendMessage(98, e.getMessage());
    } catch (Exception e) {
      // Other failures are only printed, so the view gets no message.
      e.printStackTrace();
    }
    // Reached after success and after either caught failure, so the progress indicator closes in
    // each case.
    bindCardView.progress.dismissSafely();
  }
}
