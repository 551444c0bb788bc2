/*
 * Fills the patient name and phone on the detail page from the card-info reply, which Gson parses
 * straight into ResponseCardInfoApi. The loading dialog is dismissed first on both the error and
 * the response paths. A code of 1 with data copies the two fields into textPatName and
 * textPatPhone. Any other code clears both fields and toasts the server message.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseCardInfoApi;
import com.elsaria.mobilehosp.logic.model.CardInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class CardInfoCallback extends DecryptedStringCallback {
    CardInfoCallback(OnlineClinicDetailFragment fragment) {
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
            ResponseCardInfoApi responseApi = new Gson().fromJson(response, ResponseCardInfoApi.class);
            if (responseApi.getCode() == 1) {
                CardInfo info = responseApi.getData();
                // Code 1 with null data is treated as nothing to show rather than as an error, so
                // the fields keep their earlier values.
                if (info != null) {
                    String name = info.getPatName();
                    String phone = info.getPatPhone();

                    fragment.textPatName.setText(name);
                    fragment.textPatPhone.setText(phone);
                }
            } else {
                // Clearing both fields stops a failed lookup from leaving the previous card's
                // patient on screen.
                fragment.textPatName.setText("");
                fragment.textPatPhone.setText("");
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
