/*
 * Handles the server reply to removing the doctor at one row of MyDoctorActivity. Every path first
 * dismisses the loading dialog. A network error shows the timeout text, a parse failure shows the
 * access-exception text, and a non-1 Code shows the reply's Msg. On Code 1 it deletes the
 * one-to-one chat conversation with that doctor through the Tencent IM TIMManager, removes the
 * row, and asks UserInfoManagerNew to fetch the doctor list again.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class DoctorDeleteCallback extends DecryptedStringCallback {

    final MyDoctorActivity activity;
    final String doctorId;
    final int position;

    DoctorDeleteCallback(MyDoctorActivity activity, String doctorId, int position) {
        this.activity = activity;
        this.doctorId = doctorId;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseBase responseBase = new Gson().fromJson(response, ResponseBase.class);
            if (responseBase.getCode() == 1) {
                // The peer is the doctor id with a "ys_" prefix. For example, doctor id "123"
                // targets the C2C conversation "ys_123".
                TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, "ys_" + this.doctorId);
                this.activity.adapter.remove(this.position);
                // The local row is removed before the reload is requested, so the list shrinks
                // immediately without waiting for the fetch.
                UserInfoManagerNew.getInstance().getDoctorListFromYTY();
                return;
            }
            JLog.e(this.activity.getString(R.string.service_exception_return) + responseBase.getMsg());
            UiUtils.showToast(this.activity.activity, responseBase.getMsg());
        } catch (Exception e) {
            JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception));
        }
    }
}
