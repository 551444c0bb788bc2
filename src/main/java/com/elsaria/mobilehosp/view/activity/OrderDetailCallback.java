/*
 * Receives the order prescription detail reply for OrderDetActivity and pushes it into that
 * screen. On code 1 the activity shows the header data and the adapter's rows are replaced with
 * the reply's list; other codes show the server message. The loading dialog is closed before
 * parsing, so it also closes on network errors and on exceptions during handling, which show a
 * generic service error.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseOrderPrstrDetailApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class OrderDetailCallback extends DecryptedStringCallback {

    final OrderDetActivity activity;

    OrderDetailCallback(OrderDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_exception_return) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String strResult) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(strResult);
        try {
            Gson gson = new Gson();
            ResponseOrderPrstrDetailApi response = gson.fromJson(strResult, ResponseOrderPrstrDetailApi.class);

            if (response.getCode() == 1) {
                // showDetail runs before the list update, so a null data object throws here and
                // the adapter is left unchanged.
                activity.showDetail(response.getData());
                // Clearing first and then calling addAll replaces the rows, so repeated loads do
                // not duplicate them.
                activity.adapter.clear();
                activity.adapter.addAll(response.getData().getList());
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + response.getMsg());
                UiUtils.showToast(activity.activity, response.getMsg());
            }
        } catch (Exception e) {
            // Logs the raw reply rather than the exception, so the payload that failed to parse
            // can be seen.
            JLog.e(activity.getString(R.string.service_exception_return) + strResult);
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
