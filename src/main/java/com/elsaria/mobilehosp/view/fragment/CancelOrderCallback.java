/*
 * Handles the server reply to a cancel request made for a MyNursingFragment. On success it reloads
 * the fragment's orders. Otherwise it logs the server message or the failure and shows it as a
 * toast. The isAdded checks skip logging and toasts once the fragment is detached, because
 * getString and the toast need an attached fragment and its activity.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class CancelOrderCallback extends DecryptedStringCallback {

    /**
     * The fragment whose orders are reloaded and whose activity hosts the toasts.
     */
    final MyNursingFragment fragment;

    CancelOrderCallback(MyNursingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String data) {
        JLog.e(data);
        try {
            Gson gson = new Gson();
            // Gson maps the JSON reply into ResponseStringApi, and a code of 1 means the cancel
            // succeeded.
            ResponseStringApi response = gson.fromJson(data, ResponseStringApi.class);

            if (response.getCode() == 1) {
                // Reloading fetches the list again, so the cancelled order drops out or changes
                // state as the server now reports it.
                fragment.loadOrders();
            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + response.getMsg());
                UiUtils.showToast(fragment.activity, response.getMsg());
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
