/*
 * Handles the server reply to an order-confirmation request. The loading dialog is closed first,
 * and then the decrypted JSON is parsed into ResponseConfirmOrderApi. Code 1 fills the activity's
 * confirmData, amount text, reservedDouble2 order sum, prescription label and item list. Any other
 * code clears needInvoice and toasts the server message, which stops ConfirmClickListener from
 * going further.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseConfirmOrderApi;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class ConfirmObjectCallback extends DecryptedStringCallback {

    final ConfirmOrderActivity activity;
    /**
     * Prescription number from the caller, shown on success as 处方号： followed by the number.
     */
    final String prescriptionNo;

    ConfirmObjectCallback(ConfirmOrderActivity activity, String prescriptionNo) {
        this.activity = activity;
        this.prescriptionNo = prescriptionNo;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The dialog is dismissed on error too, so it does not stay up after a failed call.
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        // Parse errors and a null data field land in the catch, which only logs and toasts and
        // does not clear needInvoice.
        try {
            ResponseConfirmOrderApi responseConfirmOrderApi = new Gson().fromJson(response, ResponseConfirmOrderApi.class);
            if (responseConfirmOrderApi.getCode() == 1) {
                activity.confirmData = responseConfirmOrderApi.getData();
                JLog.e(activity.confirmData.toString());
                activity.textOrderAmount.setText(CommonUtils.formatDecimal(Double.valueOf(activity.confirmData.getOrderSum()), 2));
                // reservedDouble2 takes the same sum that ConfirmClickListener uses for its
                // comparison.
                activity.reservedDouble2 = activity.confirmData.getOrderSum();
                activity.textPrstrNo.setText("处方号：" + prescriptionNo);
                // addAll appends, so a second successful reply would add its items after the first
                // set.
                activity.orderAdapter.addAll(activity.confirmData.getList());
            } else {
                activity.needInvoice = false;
                JLog.e(activity.getString(R.string.service_exception_return) + responseConfirmOrderApi.getMsg());
                UiUtils.showToast(activity.activity, responseConfirmOrderApi.getMsg());
            }

        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
        }
    }
}
