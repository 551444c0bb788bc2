/*
 * Handles the server reply to the registration verification-code request for RegisterActivity.
 * Gson parses the decrypted reply as ResponseStringApi. Code 1 shows a success toast, and any
 * other code logs and shows the server's msg. A parse failure, including a null result from an
 * empty reply, lands in the catch and shows the generic access-exception message.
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
 * Reports whether the registration verification code was sent.
 */
class RegisterSendCodeCallback extends DecryptedStringCallback {
    final RegisterActivity activity;

    RegisterSendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Neither handler dismisses a loading dialog.
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        // Every transport error shows the timeout message, whatever the exception.
        UiUtils.showToast(activity.activity,activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        try{
            ResponseStringApi obj;
            Gson gson = new Gson();
            obj = gson.fromJson(response, ResponseStringApi.class);
            // Only code 1 counts as sent. The reply's data is never read.
            if(obj.getCode() == 1){
                UiUtils.showToast(activity.activity, "验证码发送成功！");
            } else {
                JLog.e(activity.getString(R.string.service_exception_return)+obj.getMsg());
                UiUtils.showToast(activity.activity, obj.getMsg());
            }
        }catch (Exception e){
            JLog.e(activity.getString(R.string.service_access_exception)+e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
