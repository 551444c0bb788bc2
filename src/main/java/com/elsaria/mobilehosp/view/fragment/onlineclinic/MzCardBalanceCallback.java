/*
 * Decides whether the selected card can pay for the consultation. After the loading dialog closes,
 * code 1 with data compares the card balance with the cost that DepositAmountCallback stores on
 * the fragment. A balance below the cost calls loadRechargeTips; otherwise goToDisease is called.
 * A parse failure shows a generic toast.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseMzCardBalanceApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class MzCardBalanceCallback extends DecryptedStringCallback {
    MzCardBalanceCallback(OnlineClinicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseMzCardBalanceApi responseApi = new Gson().fromJson(response, ResponseMzCardBalanceApi.class);
            // Code 1 with null data is handled like a failure and toasts the server message.
            if (responseApi.getData() != null && responseApi.getCode() == 1) {
                // The test is strictly less-than: a balance of 15 against a cost of 20 leads to
                // the recharge tips, while 20 against 20 proceeds.
                if (responseApi.getData().getBalance() < fragment.cost) {
                    fragment.loadRechargeTips();
                } else {
                    fragment.goToDisease();
                }
            } else {
                JLog.e(fragment.getString(R.string.service_exception_return) + responseApi.getMsg());
                UiUtils.showToast(fragment.activity, responseApi.getMsg());
            }
        } catch (Exception e) {
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }

    final OnlineClinicDetailFragment fragment;
}
