/*
 * Handles the server reply to an outpatient card binding request from MedCardMzBindActivity,
 * receiving the body as a string through DecryptedStringCallback. Both the error and the response
 * path close the shared loading dialog first. On success it may upload the user's profile,
 * broadcasts a data-update intent and closes the activity. Any other code, or any failure while
 * parsing, only logs and shows a toast.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class MedCardBindCallback extends DecryptedStringCallback {

    /**
     * The activity that made the request, used for strings, toasts, the broadcast and finishing.
     */
    final MedCardMzBindActivity activity;

    MedCardBindCallback(MedCardMzBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String strResult) {
        // The dialog is dismissed before parsing, so it closes even when the JSON handling below
        // throws.
        LoadingDialogUtils.dismissLoading();
        JLog.e(strResult);
        try {
            Gson gson = new Gson();
            ResponseBase response = gson.fromJson(strResult, ResponseBase.class);
            // Only code 1 counts as success; any other code shows the server's msg text unchanged.
            if (response.getCode() == 1) {
                //用户名为空时上传用户信息
                if(CommonUtils.isBlank(ThisApp.userInfo.getUserName())){
                    activity.uploadUserInfo();
                }
                UiUtils.showToast(activity.activity, "门诊卡绑定成功");
                //广播通知门诊卡数据更新
                Intent intent = new Intent("broadcast.medcardmz.data.update");
                activity.sendBroadcast(intent);
                activity.finish();
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + response.getMsg());
                UiUtils.showToast(activity.activity, response.getMsg());
            }
        } catch (Exception e) {
            // Any exception from parsing lands here, as does a null parsed response failing on
            // getCode, and it is reported as a generic access error.
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
