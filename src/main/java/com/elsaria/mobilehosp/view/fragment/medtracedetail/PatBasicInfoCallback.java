/*
 * Handles the reply to the patient basic-info request made for PatBasicInfoFragment. Every outcome
 * first closes the loading dialog. A reply with code 1 and non-null data fills the fragment's five
 * text views, with a fixed Chinese placeholder for each blank field. Any other code, or any
 * exception including a JSON parse failure, is logged and shown as a toast, but only while the
 * fragment is still added, because getString and the toast need it attached.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseClinRecordPatInfoApi;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class PatBasicInfoCallback extends DecryptedStringCallback {
    final PatBasicInfoFragment fragment;

    PatBasicInfoCallback(PatBasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The dialog is dismissed before the isAdded check, so it closes even when the fragment
        // has already been detached.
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
        ResponseClinRecordPatInfoApi result = null;
        try {
            result = new Gson().fromJson(response, ResponseClinRecordPatInfoApi.class);
            // Gson returns null for an empty response, so result.getCode() then throws a
            // NullPointerException, and the catch below shows the access-exception toast.
            if (result.getCode() == 1) {
                // A code of 1 with null data leaves the views as they were and shows nothing to
                // the user.
                if (result.getData() != null) {
                    fragment.textUserName.setText(CommonUtils.isBlank(result.getData().getPatName()) ? "无姓名" : result.getData().getPatName());
                    fragment.textHospName.setText(CommonUtils.isBlank(result.getData().getHospName()) ? "无医院名称" : result.getData().getHospName());
                    fragment.textClinDoctName.setText(CommonUtils.isBlank(result.getData().getDoctName()) ? "无医生姓名" : result.getData().getDoctName());
                    fragment.textClinTime.setText(CommonUtils.isBlank(result.getData().getClinDateTime()) ? "无就诊日期":result.getData().getClinDateTime());
                    fragment.textClinDescr.setText(CommonUtils.isBlank(result.getData().getDiagDestr()) ? "无诊断信息":result.getData().getDiagDestr());
                }
            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + result.getMsg());
                // The server's own message is shown to the user as it arrives.
                UiUtils.showToast(fragment.activity, result.getMsg());
            }
        } catch (Exception ex) {
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + ex.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }

    }
}
