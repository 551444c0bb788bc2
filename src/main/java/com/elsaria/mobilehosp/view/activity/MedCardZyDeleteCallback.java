/*
 * Handles the server's answer to deleting a card on the MedCardZy screen. On code 1 it removes the
 * entry at the stored position from both checkedStates and the adapter. Other codes and parse
 * errors only log and show a toast, leaving the list as it was.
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
 * 删除卡的回调
 */
class MedCardZyDeleteCallback extends DecryptedStringCallback {

    final MedCardZyActivity activity;
    final int position;

    MedCardZyDeleteCallback(MedCardZyActivity activity, int position) {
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
                // 从选中的删除列表中删除
                UiUtils.showToast(activity.activity, "删除成功");
                // The checked state is removed at the same position as the card so that each later
                // checked state stays matched to its card.
                activity.checkedStates.remove(position);
                activity.adapter.remove(position);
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
