/*
 * Posts an upUcOrPd request on a background thread, built from the view's shared resultMap and one
 * random string that is used both to build and to post; the server's message goes back as message
 * 98, with 99 added on success.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.RandomUtil;
import payment.sdk.util.RsaEncryptor;

import java.util.Map;

/**
 * 修改密码
 */
class ChangePasswordTask extends Thread {
  final BindCardView bindCardView;

  ChangePasswordTask(BindCardView bindCardView) {
    super();
    this.bindCardView = bindCardView;
  }

  @Override
  public void run() {
    try {
      Gson gson = new Gson();
      RsaEncryptor rsa = new RsaEncryptor();
      String rnd = RandomUtil.randomString(AppConfig.timeoutSeconds);
      // When bank card auth is needed, no nPwd is added and resultMap is sent as the view left it.
      if (!bindCardView.isNeedBankCardAuth()) {
        // Stores the encrypted new password in the view's resultMap itself, which the next line
        // reads.
        bindCardView.resultMap.put("nPwd", rsa.encryptWithKey(bindCardView.payType, bindCardView.passwordItem.getItemText()));
      }
      Object params = ParamUtils.buildBankCardParams(bindCardView.resultMap, "upUcOrPd", rnd);
      String paramJson = gson.toJson(params);
      String data = HttpUtil.postToUrl(paramJson, AppConfig.publicRequestUrl, rnd);
      // 解析相应信息
      Map<String, Object> responseParamMap = (Map<String, Object>)gson.fromJson(data, Map.class);
      if (AppConfig.codeSuccess.equals(responseParamMap.get("errorcode"))) {
        bindCardView.sendMessage(98, responseParamMap.get("message"));
        bindCardView.sendMessage(99, null);
      } else {
        bindCardView.sendMessage(98, responseParamMap.get("message"));
      }
    } catch (YlzHttpException e) {
      bindCardView.sendMessage(98, e.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Runs after success or after either caught failure.
    bindCardView.progress.dismissSafely();
  }
}
