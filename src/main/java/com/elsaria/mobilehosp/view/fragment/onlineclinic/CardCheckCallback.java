/*
 * Handles the server's reply to the appointment check sent from the disease page. The loading
 * dialog is closed first in every outcome. A code of 1 opens the fragment's success dialog, and
 * any other code shows the server message as a toast. A failed call or a reply that cannot be
 * parsed shows a fixed error toast. Toasts go to ThisApp.currentActivity rather than to a stored
 * activity.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseDataApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.ResponseJsonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class CardCheckCallback extends DecryptedStringCallback {
    CardCheckCallback(OnlineClinicDiseaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(ThisApp.currentActivity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseDataApi<String> responseApi = ResponseJsonUtils.parseData(
                    response, String.class);
            // Code 1 is the only success value. The String data payload is parsed but not read, so
            // only the code and the message decide the outcome.
            if (responseApi.getCode() == 1) {
                fragment.showAppointSuccessDialog();
            } else {
                JLog.e(fragment.getString(R.string.service_exception_return) + responseApi.getMsg());
                UiUtils.showToast(ThisApp.currentActivity, responseApi.getMsg());
            }
        } catch (Exception e) {
            JLog.e(fragment.getString(R.string.service_exception_return) + response);
            UiUtils.showToast(ThisApp.currentActivity, fragment.getString(R.string.service_access_exception));
        }
    }

    final OnlineClinicDiseaseFragment fragment;
}
