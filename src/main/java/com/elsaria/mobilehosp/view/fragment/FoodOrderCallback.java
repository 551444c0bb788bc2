/*
 * Handles the reply to a food-order list request. Every outcome first stops the pull-to-refresh
 * indicator and dismisses the loading dialog, so neither stays on screen after a failure. A
 * successful reply replaces the adapter's contents with the returned orders and redraws the list.
 * An error code or an unparsable reply keeps the old rows and shows a message.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseFoodOrderApi;
import com.elsaria.mobilehosp.logic.model.FoodOrder;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class FoodOrderCallback extends DecryptedStringCallback {
    final MyFoodFragment fragment;

    FoodOrderCallback(MyFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        // Messages need getString, which requires the fragment to be attached, so a reply that
        // arrives after it is detached is dropped silently.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        fragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseFoodOrderApi resp = new Gson().fromJson(response, ResponseFoodOrderApi.class);
            // Only code 1 counts as success. A null parse result throws inside the try and is
            // reported as an access error.
            if (resp.getCode() == 1) {
                List<FoodOrder> orderList = resp.getData();
                fragment.adapter.clear();
                fragment.adapter.addAll(orderList);
                fragment.adapter.notifyDataSetChanged();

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
