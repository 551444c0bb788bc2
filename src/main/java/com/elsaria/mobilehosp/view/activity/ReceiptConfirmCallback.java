/*
 * Handles the server reply to confirming receipt of an order. Every path first dismisses the
 * loading dialog. A code of 1 shows a success toast, reloads the order detail so its status
 * updates in place, and broadcasts the receipt update action with the activity's count as
 * Position. Other codes show the server message, and an exception while parsing is reported with
 * the access-exception text used for network errors.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

/**
 * 确认收货回调
 */
class ReceiptConfirmCallback extends DecryptedStringCallback {
    private final OrderDetActivity activity;

    ReceiptConfirmCallback(OrderDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        try {
            Gson gson = new Gson();
            // Gson returns null for an empty body, which makes getCode throw and sends control to
            // the catch below.
            ResponseBase base = gson.fromJson(response, ResponseBase.class);

            if (base.getCode() == 1) {
                UiUtils.showToast(activity.activity, "确认收货成功！");

                // Unlike cancellation, the screen stays open and refreshes its own detail instead
                // of finishing.
                activity.loadDetail();

                Intent intent = new Intent("broadcast.order.receipt.update");
                intent.putExtra("Position", activity.count);
                activity.sendBroadcast(intent);
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + base.getMsg());
                UiUtils.showToast(activity.activity, base.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
        }
    }
}
