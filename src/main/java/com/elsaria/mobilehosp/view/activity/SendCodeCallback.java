/*
 * Handles the server reply to a request from ForgetPwdActivity that sends a verification code. It
 * only reports the outcome. Code 1 toasts that the code was sent, any other code toasts the server
 * message, and network or parse failures toast a service error. It does not touch the loading
 * dialog or change any activity state.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class SendCodeCallback extends DecryptedStringCallback {

    final ForgetPwdActivity activity;

    SendCodeCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.context, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String strResult) {
        JLog.e(strResult);
        try {
            Gson gson = new Gson();
            ResponseStringApi response = gson.fromJson(strResult, ResponseStringApi.class);
            // Only code 1 counts as success; otherwise the server's msg is shown word for word so
            // the user sees why sending failed.
            if (response.getCode() == 1) {
                UiUtils.showToast(activity.context, "验证码发送成功！");
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + response.getMsg());
                UiUtils.showToast(activity.context, response.getMsg());
            }
        } catch (Exception e) {
            // Covers malformed JSON and a null parsed response failing on getCode.
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.context, activity.getString(R.string.service_access_exception));
        }
    }
}
