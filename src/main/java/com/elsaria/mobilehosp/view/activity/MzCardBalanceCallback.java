/*
 * Handles the reply to a card balance query for ConfirmOrderActivity and stores the balance in
 * that activity's reservedDouble field. Both callbacks dismiss the loading dialog before anything
 * else. A network error shows a timeout toast, a refused request shows the server's message, and a
 * parse failure shows a generic access-exception toast.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseMzCardBalanceApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class MzCardBalanceCallback extends DecryptedStringCallback {
    final ConfirmOrderActivity activity;

    MzCardBalanceCallback(ConfirmOrderActivity confirmOrderActivity) {
        activity = confirmOrderActivity;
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
            ResponseMzCardBalanceApi responseApi = new Gson().fromJson(response, ResponseMzCardBalanceApi.class);
            // Success needs both a non-null data object and code 1. Data is checked first, so a
            // code-1 reply without data still counts as a failure. On every failure path
            // reservedDouble keeps its earlier value.
            if (responseApi.getData() == null || responseApi.getCode() != 1) {
                JLog.e(activity.getString(R.string.service_exception_return) + responseApi.getMsg());
                UiUtils.showToast(activity.activity, responseApi.getMsg());
            } else {
                activity.reservedDouble = responseApi.getData().getBalance();
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
