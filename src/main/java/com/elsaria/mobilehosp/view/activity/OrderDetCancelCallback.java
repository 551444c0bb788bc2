/*
 * Handles the server reply to an order cancellation sent from the order detail screen. Every path
 * first dismisses the loading dialog. A base response with code 1 shows a success toast,
 * broadcasts the cancel update action carrying the activity's count as Position, and closes the
 * detail screen. Any other code shows the server message, and a parse failure is reported with the
 * same access-exception text as a network error.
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
 * 取消订单回调
 */
class OrderDetCancelCallback extends DecryptedStringCallback {
    private final OrderDetActivity activity;

    OrderDetCancelCallback(OrderDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Dismissed before anything else, so the dialog is closed on failure as well as on
        // success.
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
            ResponseBase base = gson.fromJson(response, ResponseBase.class);

            // Only code 1 counts as success; any other value is treated as a server rejection and
            // shows its message.
            if (base.getCode() == 1) {
                UiUtils.showToast(activity.activity, "取消订单成功！");

                Intent intent = new Intent("broadcast.order.cancel.update");
                intent.putExtra("Position", activity.count);
                activity.sendBroadcast(intent);

                // The detail screen closes only on success, so after a rejection the user stays on
                // it.
                activity.finish();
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
