/*
 * Handles the decrypted reply to the booking request for AppointInfoAffirmFragment. It dismisses
 * the loading dialog first on every path, then opens the fragment's success dialog when the parsed
 * code is 1, and otherwise logs and toasts either the server message or a generic error.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class BookRegCallback extends DecryptedStringCallback {
    final AppointInfoAffirmFragment fragment;

    BookRegCallback(AppointInfoAffirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        // Fragment.getString throws when the fragment is not attached, so the isAdded check must
        // come before any resource lookup or toast.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        try {
            Gson gson = new Gson();
            ResponseBase responseApi = gson.fromJson(response, ResponseBase.class);
            // Code 1 is the only success value checked; any other code goes to the server-message
            // branch.
            if (responseApi.getCode() == 1) {
                fragment.showSuccessDialog();
            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + responseApi.getMsg());
                UiUtils.showToast(fragment.activity, responseApi.getMsg());
            }
        } catch (Exception e) {
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }
}
