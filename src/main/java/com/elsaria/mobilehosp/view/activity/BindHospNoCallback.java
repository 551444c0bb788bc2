/*
 * Handles the reply to the request that binds an inpatient number from MedCardZyBindActivity. On
 * success it shows a toast, sends the "broadcast.medcardzy.data.update" broadcast so receivers can
 * reload the bound-number data, and finishes the activity. A non-1 code or a parse failure only
 * logs and shows a toast, leaving the screen open. The loading dialog is closed on every outcome.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

/**
 * 绑定住院号
 */
class BindHospNoCallback extends DecryptedStringCallback {

    final MedCardZyBindActivity activity;

    BindHospNoCallback(MedCardZyBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseStringApi result = gson.fromJson(response, ResponseStringApi.class);
            // Only code 1 counts as success.
            if (result.getCode() == 1) {
                UiUtils.showToast(activity.activity, "住院号绑定成功");
                //更新住院号数据
                Intent intent = new Intent("broadcast.medcardzy.data.update");
                // Sent before finish() while the activity is still a live context to send from.
                activity.sendBroadcast(intent);
                //退出
                activity.finish();
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + result.getMsg());
                UiUtils.showToast(activity.activity, result.getMsg());
            }
        } catch (Exception ex) {
            // Malformed JSON or a null parse result ends here.
            JLog.e(activity.getString(R.string.service_access_exception) + ex.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
