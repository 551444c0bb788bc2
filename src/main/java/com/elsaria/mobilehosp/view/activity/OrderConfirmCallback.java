/*
 * Handles the decrypted response of an order confirmation request. It closes the loading dialog,
 * parses the JSON with Gson and, on code 1, stores the data on ConfirmOrderActivity, sums its
 * items into the total, shows the total and the prescription number, and adds the items to the
 * list adapter. Any other code sets needInvoice to false and shows the server's message. Errors
 * and parse failures are logged and shown as a toast.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseConfirmOrderApi;
import com.elsaria.mobilehosp.logic.model.ConfirmOrderObject;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class OrderConfirmCallback extends DecryptedStringCallback {
    final ConfirmOrderActivity activity;
    final String prescriptionNo;

    OrderConfirmCallback(ConfirmOrderActivity activity, String prescriptionNo) {
        this.activity = activity;
        this.prescriptionNo = prescriptionNo;
    }

    @Override
    public void onError(Call call, final Exception e) {
        // Dismissed on every path so a failed request does not leave the loading dialog up.
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing so the dialog also closes when parsing throws.
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseConfirmOrderApi responseBase = gson.fromJson(response, ResponseConfirmOrderApi.class);
            if (responseBase.getCode() == 1) {
                activity.confirmData = responseBase.getData();
                JLog.e(activity.confirmData.toString());
                // Reset before summing so a repeated response does not add onto an old total.
                // Items of 12.5 and 7.25 give 19.75, shown through formatDecimal(19.75, 2).
                activity.reservedDouble2 = 0;
                for (ConfirmOrderObject object : activity.confirmData.getList()) {
                    activity.reservedDouble2 += object.getObjectSum();
                }
                activity.textOrderAmount.setText(CommonUtils.formatDecimal(Double.valueOf(activity.reservedDouble2), 2));
                activity.textPrstrNo.setText("处方号：" + prescriptionNo);
                // addAll appends, so a second successful response adds the items again next to the
                // earlier ones.
                activity.orderAdapter.addAll(activity.confirmData.getList());
            } else {
                activity.needInvoice = false;
                //获取服务端结果失败，返回错误信息
                JLog.e(activity.getString(R.string.service_exception_return) + responseBase.getMsg());
                UiUtils.showToast(activity.activity, responseBase.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
        }
    }
}
