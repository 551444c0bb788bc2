/*
 * Handles a system-value reply for OnlineMainActivity by showing the value and name in a prompt
 * dialog. On code 1 the dialog is built from the reply's data and cannot be dismissed by touching
 * outside it. Any other code, or a parse failure, shows a toast and finishes the activity. A
 * network error dismisses the loading dialog and shows a toast but keeps the activity open.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.app.Dialog;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseSysValueApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.pay.OnlinePromptDialog;

import okhttp3.Call;

class SysValueDialogCallback extends DecryptedStringCallback {

    private final OnlineMainActivity activity;

    SysValueDialogCallback(OnlineMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_exception_return) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseSysValueApi api = gson.fromJson(response, ResponseSysValueApi.class);
            if (api.getCode() == 1) {
                // The value is passed before the name, matching the order of the
                // OnlinePromptDialog constructor arguments.
                Dialog dialog = new OnlinePromptDialog(
                        activity.activity,
                        api.getData().getSysValue(),
                        api.getData().getSysName()
                );
                // Outside touches are ignored, so the user must respond through the dialog itself.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(activity.activity, api.getMsg());
                activity.finish();
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_exception_return) + response);
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
            activity.finish();
        }
    }
}
