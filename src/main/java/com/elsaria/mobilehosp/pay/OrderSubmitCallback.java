/*
 * Handles the server's reply to a takeaway food order posted by PayDialogFragment.submitFoodOrder.
 * The reply is parsed as a ResponseStringApi. Code 1 saves the fragment's orderAddress to
 * preferences, closes the dialog and opens FoodSuccessActivity. Any other code, a network error or
 * a parse failure only logs and shows a toast, and the dialog stays open.
 */
package com.elsaria.mobilehosp.pay;

import android.content.Intent;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.activity.FoodSuccessActivity;

import okhttp3.Call;

class OrderSubmitCallback extends DecryptedStringCallback {

    /**
     * The dialog that sent the request. Its strings, activity, dialog and orderAddress are read
     * when the reply arrives, not when the request was sent.
     */
    final PayDialogFragment fragment;
    /**
     * Payment code passed to submitFoodOrder, such as "ZFB", "WX" or "YHK". Only the switch below
     * reads it.
     */
    final String payType;

    OrderSubmitCallback(PayDialogFragment fragment, String type) {
        this.fragment = fragment;
        this.payType = type;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.getActivity(), fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseBase resp = gson.fromJson(response, ResponseStringApi.class);
            // Only code 1 counts as success. The address is saved under the key "orderAddress"
            // before the dialog closes.
            if (resp.getCode() == 1) {
                PreferenceHelper.getInstance().putString("orderAddress", fragment.orderAddress);
                // Every case, default included, dismisses the dialog and opens
                // FoodSuccessActivity, so an unknown payType ends the same way. A null payType
                // makes this switch throw NullPointerException, which the catch below reports
                // after the address has already been saved.
                switch (payType) {
                    case "ZFB":
                        fragment.getDialog().dismiss();
                        fragment.startActivity(new Intent(fragment.getActivity(), FoodSuccessActivity.class));
                        break;
                    case "WX":
                        fragment.getDialog().dismiss();
                        fragment.startActivity(new Intent(fragment.getActivity(), FoodSuccessActivity.class));
                        break;
                    case "YHK":
                        fragment.getDialog().dismiss();
                        fragment.startActivity(new Intent(fragment.getActivity(), FoodSuccessActivity.class));
                        break;
                    default:
                        fragment.getDialog().dismiss();
                        fragment.startActivity(new Intent(fragment.getActivity(), FoodSuccessActivity.class));
                        break;
                }
            } else {
                JLog.e(fragment.getString(R.string.service_exception_return) + resp.getMsg());
                UiUtils.showToast(fragment.getActivity(), fragment.getString(R.string.service_exception_return) + resp.getMsg());
            }

        } catch (Exception e) {
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.getActivity(), fragment.getString(R.string.service_access_exception));
        }
    }
}
