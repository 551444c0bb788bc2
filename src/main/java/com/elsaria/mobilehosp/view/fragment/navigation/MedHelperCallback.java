/*
 * Receives the health assistant's type list and replaces the adapter's contents with it. The
 * loading dialog is dismissed first on every path. For any code other than 1, it shows the
 * service-error string followed by the server's message. Network errors and parse exceptions show
 * the access-exception string plus the exception text. Toasts appear only while the fragment is
 * attached.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseMedHelper;
import com.elsaria.mobilehosp.logic.model.MedHelperTypeModel;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class MedHelperCallback extends DecryptedStringCallback {
    private final HealthAssistantFragment fragment;

    MedHelperCallback(HealthAssistantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseMedHelper api = new Gson().fromJson(response, ResponseMedHelper.class);
            if (api.getCode() == 1) {
                List<MedHelperTypeModel> typeModels = api.getData();
                // set data after network request callback
                fragment.adapter.clear();
                // Clearing before adding makes each reply a full replacement, so repeated requests
                // never duplicate types.
                fragment.adapter.addAll(typeModels);
            } else {
                // Once detached, the fragment cannot resolve strings, so reporting stops here.
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_return) + api.getMsg());
            }
        } catch (Exception e) {
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception) + e.toString());
        }
    }
}
