/*
 * Handles the server reply to a cancel-order request for one row of OrdersManageActivity's order
 * list. Every path first dismisses the shared loading dialog. A network error or a reply that
 * cannot be parsed shows a toast with the access-exception text and the exception. A reply whose
 * Code is 1 updates the list, and any other code shows the reply's Msg. The row is found by the
 * index captured at construction, so that index must still refer to the same adapter item when the
 * reply arrives.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class CancelOrderCallback extends DecryptedStringCallback {

    final OrdersManageActivity activity;
    final int position;

    CancelOrderCallback(OrdersManageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
        // The toast shows the same text as the log line, so the user sees the raw exception
        // string.
        UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseBase responseBase = new Gson().fromJson(response, ResponseBase.class);
            // Only Code 1 counts as success. Every other value falls through to the Msg toast
            // below.
            if (responseBase.getCode() == 1) {
                UiUtils.showToast(this.activity.activity, "取消订单成功！");
                // Under the activity's status "0" the cancelled order stays visible: its status is
                // set to "0" and the adapter is refreshed. Under any other status the row is
                // removed instead.
                if ("0".equals(this.activity.status)) {
                    this.activity.ordersAdapter.getItem(this.position).setOrderStatus("0");
                    this.activity.ordersAdapter.notifyDataSetChanged();
                    return;
                }
                this.activity.ordersAdapter.remove(this.position);
                return;
            }
            JLog.e(this.activity.getString(R.string.service_exception_return) + responseBase.getMsg());
            UiUtils.showToast(this.activity.activity, responseBase.getMsg());
        } catch (Exception e) {
            JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception) + e.toString());
        }
    }
}
