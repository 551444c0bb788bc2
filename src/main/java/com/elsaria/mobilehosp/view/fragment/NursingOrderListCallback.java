/*
 * Handles the reply to a nursing order list request for MyNursingFragment, and on success replaces
 * the adapter's rows with the returned orders. Each path first ends the pull-to-refresh animation
 * and dismisses the loading dialog. Errors and non-success codes are logged and shown as a toast
 * only while the fragment is still added.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseNursingOrderApi;
import com.elsaria.mobilehosp.logic.model.NursingOrder;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class NursingOrderListCallback extends DecryptedStringCallback {

    final MyNursingFragment fragment;

    NursingOrderListCallback(MyNursingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // This runs before the isAdded check, so the refresh header and the dialog close even when
        // the fragment has been detached.
        fragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String data) {
        fragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        JLog.e(data);
        try {
            Gson gson = new Gson();
            // Gson maps the JSON into ResponseNursingOrderApi, and a code of 1 means success.
            ResponseNursingOrderApi response = gson.fromJson(data, ResponseNursingOrderApi.class);

            if (response.getCode() == 1) {
                List<NursingOrder> orders = response.getData();
                // Clearing before addAll replaces the rows, so a repeated load never duplicates
                // them; notifyDataSetChanged then redraws the list.
                fragment.adapter.clear();
                fragment.adapter.addAll(orders);
                fragment.adapter.notifyDataSetChanged();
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
