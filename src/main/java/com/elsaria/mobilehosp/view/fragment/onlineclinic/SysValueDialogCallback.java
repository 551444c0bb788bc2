/*
 * Uses a system value fetched from the server to decide whether a recharge prompt comes before the
 * disease page. A null or blank value, or one containing "关闭", skips the prompt and calls
 * goToDisease directly. Any other value opens a RechargePromptDialog built from the value and the
 * setting's name, and touching outside the dialog does not close it. Other codes toast the server
 * message, and failed calls or parse errors show fixed error toasts.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.app.Dialog;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseSysValueApi;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.pay.RechargePromptDialog;

import okhttp3.Call;

class SysValueDialogCallback extends DecryptedStringCallback {
    SysValueDialogCallback(OnlineClinicDetailFragment fragment) {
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
                // The null test runs first so that isBlank and contains never receive null.
                // contains is a substring test, so any text that includes "关闭", not only that
                // exact word, skips the prompt.
                if (responseApi.getData().getSysValue() == null ||
                        CommonUtils.isBlank(responseApi.getData().getSysValue()) || responseApi.getData().getSysValue().contains("关闭")) {
                    fragment.goToDisease();
                } else {
                    // goToDisease is not called on this branch.
                    Dialog dlg = new RechargePromptDialog(fragment.activity, responseApi.getData().getSysValue(), responseApi.getData().getSysName());
                    dlg.setCanceledOnTouchOutside(false);
                    dlg.show();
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
