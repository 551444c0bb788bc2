/*
 * Handles the server reply to a confirm-receipt request for one order row of OrdersManageActivity.
 * Both callbacks first dismiss the loading dialog, then either report the failure in a toast or,
 * on code 1, update ordersAdapter for the row at the stored position.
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

class ConfirmReceiptCallback extends DecryptedStringCallback {
    final OrdersManageActivity activity;
    /**
     * Index into ordersAdapter fixed when the callback is built; the reply is applied to whichever
     * item sits at this index when it arrives.
     */
    final int position;

    ConfirmReceiptCallback(OrdersManageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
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
            ResponseBase responseObj = gson.fromJson(response, ResponseBase.class);
            if (responseObj.getCode() == 1) {
                UiUtils.showToast(activity.activity, "确认收货成功！");
                // With activity status "0" the row stays and only its order status becomes "4"
                // before a redraw; with any other status the row is removed from the adapter.
                if ("0".equals(activity.status)) {
                    activity.ordersAdapter.getItem(position).setOrderStatus("4");
                    activity.ordersAdapter.notifyDataSetChanged();
                } else {
                    activity.ordersAdapter.remove(position);
                }

            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + responseObj.getMsg());
                UiUtils.showToast(activity.activity, responseObj.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
        }

    }
}
