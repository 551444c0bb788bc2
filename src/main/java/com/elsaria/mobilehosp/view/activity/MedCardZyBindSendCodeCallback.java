/*
 * Reports the result of sending a verification code from MedCardZyBindActivity. Code 1 shows a
 * success toast, any other code shows the server's message, and network or parse errors show the
 * timeout or access-exception text. Unlike the other callbacks on this screen, it neither
 * dismisses a loading dialog nor logs the raw response.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

/**
 * 发送验证码结果回调
 */
class MedCardZyBindSendCodeCallback extends DecryptedStringCallback {
    final MedCardZyBindActivity activity;

    MedCardZyBindSendCodeCallback(MedCardZyBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        // Malformed JSON or a null parse result falls through to the catch below.
        try {
            Gson gson = new Gson();
            ResponseStringApi result = gson.fromJson(response, ResponseStringApi.class);
            if (result.getCode() == 1) {
                UiUtils.showToast(activity.activity, "验证码发送成功！");
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + result.getMsg());
                UiUtils.showToast(activity.activity, result.getMsg());
            }
        } catch (Exception ex) {
            JLog.e(activity.getString(R.string.service_access_exception) + ex.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
