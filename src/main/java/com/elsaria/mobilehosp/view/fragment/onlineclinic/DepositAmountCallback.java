/*
 * Reads a system value from the server and stores it as fragment.cost, the amount that
 * MzCardBalanceCallback compares the card balance against. A null or blank value gives a cost of
 * 0. Otherwise Double.valueOf parses the string, so "20.5" becomes 20.5. A non-1 code leaves cost
 * unchanged and toasts the server message.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseSysValueApi;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class DepositAmountCallback extends DecryptedStringCallback {
    DepositAmountCallback(OnlineClinicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(fragment.getString(R.string.service_exception_return) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseSysValueApi responseApi = new Gson().fromJson(
                    response, ResponseSysValueApi.class);
            if (responseApi.getCode() == 1) {
                // With a cost of 0, any balance of 0 or more passes the later balance check. The
                // null test comes before isBlank and gives the same result.
                if (responseApi.getData().getSysValue() == null ||
                        CommonUtils.isBlank(responseApi.getData().getSysValue())) {
                    fragment.cost = 0d;
                } else {
                    // A non-numeric value throws NumberFormatException, which the catch below
                    // turns into a generic toast, and cost keeps its old value.
                    fragment.cost = Double.valueOf(responseApi.getData().getSysValue());
                }
            } else {
                JLog.e(fragment.getString(R.string.service_exception_return) + responseApi.getMsg());
                UiUtils.showToast(fragment.activity, responseApi.getMsg());
            }
        } catch (Exception e) {
            JLog.e(fragment.getString(R.string.service_exception_return) + response);
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }

    final OnlineClinicDetailFragment fragment;
}
