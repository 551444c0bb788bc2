/*
 * Handles the server reply to an order confirmation sent from ConfirmOrderActivity and writes the
 * first returned order's number and amount back into that activity. On success it broadcasts an
 * update. It then either opens a payment dialog or goes to order management, depending on which
 * option the activity's get-method text shows. A failed call, a non-success code or a parse error
 * each dismiss the loading dialog and end in an alert.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseConfirmOrder;
import com.elsaria.mobilehosp.logic.model.ConfirmOrder;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.pay.PayDetailDialog;

import java.util.List;

import okhttp3.Call;

class ConfirmOrderCallback extends DecryptedStringCallback {

    final ConfirmOrderActivity activity;

    ConfirmOrderCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The loading dialog is dismissed before anything else so it does not stay up behind the
        // error alert.
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showAlert(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        try {
            Gson gson = new Gson();
            ResponseConfirmOrder responseData = gson.fromJson(response, ResponseConfirmOrder.class);
            // Only code 1 counts as success; any other code shows the server's message instead.
            if (responseData.getCode() == 1) {
                List<ConfirmOrder> orders = responseData.getData();
                // Only the first order is read; an empty list makes get(0) throw, and the catch
                // below turns that into an alert.
                activity.reservedText = orders.get(0).getOrderNo();
                activity.reservedText2 = String.valueOf(orders.get(0).getPaySum());

                Intent intent = new Intent("broadcast.confirmorder.data.update");
                activity.sendBroadcast(intent);

                // 是否立即支付
                if (activity.getMethodOptions[0].equalsIgnoreCase(UiUtils.getTextViewValue(activity.textGetMethod))) {
                    // Immediate payment applies when the shown method matches option 0, ignoring
                    // case; the dialog receives the order number and amount just stored.
                    ThisApp.pushRegId = "ImmediatePay";
                    PayDetailDialog payDetailDialog = PayDetailDialog.newInstance("处方支付", activity.reservedText, activity.reservedText2, "20", "", "");
                    payDetailDialog.show(activity.getFragmentManager(), "PayOrderDetailDialog");
                } else {
                    ThisApp.startActivityChecked(OrdersManageActivity.class, activity.activity);
                    activity.finish();
                }

            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + responseData.getMsg());
                UiUtils.showAlert(activity.activity, responseData.getMsg());
            }

        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showAlert(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
        }
    }
}
