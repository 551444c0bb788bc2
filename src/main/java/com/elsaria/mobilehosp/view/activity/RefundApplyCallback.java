/*
 * Handles the server reply to a refund application from RefundActivity. With code 1 it tells the
 * user the refund awaits merchant review, sends an update broadcast and closes the screen. Any
 * other code, a parse error or a network failure only logs and shows a toast, leaving the activity
 * open.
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

class RefundApplyCallback extends DecryptedStringCallback {
    final RefundActivity activity;

    RefundApplyCallback(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();

        JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
        // The toast shows a timeout message, while the log records the actual exception.
        UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        try {
            // Only the base code and message are read, so any data in the reply is ignored.
            ResponseBase api = new Gson().fromJson(response, ResponseBase.class);
            if (api.getCode() == 1) {
                UiUtils.showToast(this.activity.activity, "已申请退款，等待商家审核！");

                // 发送通知，刷新列表
                Intent intent = new Intent("broadcast.refundorder.data.update");
                // Sent before finish as an implicit broadcast on the action string, so any
                // receiver registered for that action can refresh its list.
                this.activity.sendBroadcast(intent);

                this.activity.finish();
            } else {
                JLog.e(this.activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(this.activity.activity, api.getMsg());
            }
        } catch (Exception e) {
            JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception));
        }
    }
}
