/*
 * Handles the server's answer to making one card the default. On code 1 it marks every card in the
 * adapter "N", then the chosen position "Y", and refreshes the list. Other codes and parse
 * failures leave the flags as they were and show a toast.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

/**
 * 设置默认卡的回调
 */
class MedCardZySetDefaultCallback extends DecryptedStringCallback {

    final MedCardZyActivity activity;
    final int position;

    MedCardZySetDefaultCallback(MedCardZyActivity activity, int position) {
        this.activity = activity;
        this.position = position;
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
            ResponseStringApi responseApi = gson.fromJson(response, ResponseStringApi.class);
            if (responseApi.getCode() == 1) {
                // Clearing all flags first is what removes the old default; setting only the new
                // one would leave two rows marked Y.
                for (int i = 0; i < activity.adapter.getCount(); i++) {
                    activity.adapter.getItem(i).setIsDefault("N");
                }
                activity.adapter.getItem(position).setIsDefault("Y");
                // Every row is redrawn because the old default's row changes as well as the new
                // one's.
                activity.adapter.notifyDataSetChanged();
            } else {
                // 请求失败
                JLog.e(activity.getString(R.string.service_exception_return) + responseApi.getMsg());
                UiUtils.showToast(activity.activity, responseApi.getMsg());
            }
        } catch (Exception e) { // json解析异常
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
