/*
 * Handles the reply to the doctor-list request for MyDoctorActivity. Every path dismisses the
 * loading dialog first. The decrypted JSON string is then parsed with Gson, and on success it
 * replaces the contents of the activity's adapter; on any failure it logs and shows a toast.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseMyDoctorListApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class MyDoctorCallback extends DecryptedStringCallback {
    final MyDoctorActivity activity;

    MyDoctorCallback(MyDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // On a transport failure the log line uses the access-exception string but the toast shows
        // the timeout string, and the adapter keeps whatever list it held.
        LoadingDialogUtils.dismissLoading();
        JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        // A reply that parses to null or lacks data throws inside this block, and the catch below
        // reports it with the generic access-exception toast.
        try {
            Gson gson = new Gson();
            ResponseMyDoctorListApi api = gson.fromJson(response, ResponseMyDoctorListApi.class);
            // Code 1 means success. The adapter is cleared before adding, so the list shows only
            // this reply and never this reply appended to the previous one.
            if (api.getCode() == 1) {
                this.activity.adapter.clear();
                this.activity.adapter.addAll(api.getData().getList());
            } else {
                JLog.e(this.activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(this.activity.activity, api.getMsg());
            }
        } catch (Exception e) {
            JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception));
        }

    }
}
