/*
 * Fills the appointment confirmation screen from the decrypted number-detail reply. It dismisses
 * the loading dialog first. On code 1 it keeps the returned record in the fragment's numInfo and
 * writes the visit time, doctor, department, fee and the logged-in user's name and phone into the
 * form. Other codes toast the server message and exceptions toast a generic error, in both cases
 * only while the fragment is attached.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseNumDetailApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class NumDetailCallback extends DecryptedStringCallback {
    final AppointInfoAffirmFragment fragment;

    NumDetailCallback(AppointInfoAffirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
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
            ResponseNumDetailApi responseApi = gson.fromJson(response, ResponseNumDetailApi.class);
            if (responseApi.getCode() == 1) {
                fragment.numInfo = responseApi.getData();
                // The time line joins date, time and number: date D, time T and number 5 give "D T
                // 第5号".
                fragment.textAffirmTime.setText(fragment.numInfo.getClinDate() + " " + fragment.numInfo.getClinTime() + " 第" + fragment.numInfo.getNumNo() + "号");
                fragment.textAffirmDoctName.setText(fragment.numInfo.getDoctName() + "-" + fragment.numInfo.getDoctTitle());
                fragment.textAffirmDeptName.setText(fragment.numInfo.getHospName() + fragment.numInfo.getDeptName());
                // Name and phone come from the app-wide ThisApp.userInfo, not from the reply, so a
                // user must be signed in; a null userInfo throws and is caught below.
                fragment.editTextAffirmPatName.setText(ThisApp.userInfo.getUserName());
                fragment.editTextAffirmPatPhone.setText(ThisApp.userInfo.getPhone());
                // The fee is shown as the server returns it, with only a yuan sign put in front.
                fragment.textAffirmClinChgSum.setText("¥ " + fragment.numInfo.getClinChgSum());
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
