/*
 * Handles the reply to an order request and, on success, reloads the order list through the
 * fragment so the change shows. Only the code and message of the reply are read, so it is parsed
 * as a ResponseStringApi but held as a ResponseBase. Unlike the list callback, it touches no
 * refresh or loading indicator.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class RefreshOrderCallback extends DecryptedStringCallback {
    final MyFoodFragment fragment;

    RefreshOrderCallback(MyFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A detached fragment cannot resolve strings, so errors that arrive then are dropped
        // without a message.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);
        try {
            ResponseBase resp = new Gson().fromJson(response, ResponseStringApi.class);
            // Code 1 means success. Any other code shows the server's message and leaves the list
            // as it was.
            if (resp.getCode() == 1) {
                fragment.loadOrders();
            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + resp.getMsg());
                UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_return) + resp.getMsg());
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
