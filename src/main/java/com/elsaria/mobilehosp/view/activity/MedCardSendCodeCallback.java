/*
 * Reports the result of asking the server to send a verification code during card binding. A code
 * of 1 shows a sent toast. Any other code logs the server message and shows it, and a network or
 * parse error shows an access-exception toast. It neither dismisses a loading dialog nor changes
 * activity state.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

import okhttp3.Call;

class MedCardSendCodeCallback extends DecryptedStringCallback {

    final MedCardMzBindActivity activity;

    MedCardSendCodeCallback(MedCardMzBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        // Unlike the parse-error path below, the network-error toast also includes the exception
        // text.
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        try {
            Gson gson = new Gson();
            // Only the code and message are read, so the base response type is enough.
            ResponseBase responseJson = gson.fromJson(response, ResponseBase.class);
            if (responseJson.getCode() == 1) {
                UiUtils.showToast(activity.activity, "验证码发送成功！");
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + responseJson.getMsg());
                UiUtils.showToast(activity.activity, responseJson.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
