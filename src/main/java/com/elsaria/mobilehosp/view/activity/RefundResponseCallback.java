/*
 * Handles the server's reply to a refund request from RechargeRecordDtlActivity. Both callbacks
 * dismiss the loading dialog, and a network error shows a timeout toast. A reply is parsed with
 * Gson into ResponseStringApi. Code 1 shows the returned data string, marks the cash status label
 * as refunded, and broadcasts broadcast.refundrecharge.data.update so screens that listen for it
 * can reload. Any other code shows the server's msg, and a parse failure shows a general access
 * error.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class RefundResponseCallback extends DecryptedStringCallback {

    final RechargeRecordDtlActivity activity;

    RefundResponseCallback(RechargeRecordDtlActivity rechargeRecordDtlActivity) {
        this.activity = rechargeRecordDtlActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }


    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        try {
            ResponseStringApi responseRefundApi = new Gson().fromJson(response, ResponseStringApi.class);

            if (responseRefundApi.getCode() == 1) {
                // On success the toast text comes from data, not from msg.
                UiUtils.showToast(activity.activity, responseRefundApi.getData());
                activity.textCashStatus.setText("退款成功");
                // The activity is not finished here, so the updated status label stays on screen
                // after the refund.
                activity.sendBroadcast(new android.content.Intent("broadcast.refundrecharge.data.update"));
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + responseRefundApi.getMsg());
                UiUtils.showToast(activity.activity, responseRefundApi.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
