/*
 * Handles the reply to a payment-type order request from PayDetailDialog and stores the result
 * back on the dialog. The response class depends on the dialog's paymentType at the moment the
 * reply arrives. Bank card stores the returned order number in orderNo, and Alipay stores the data
 * string in payTypeCode. Every failure only logs and shows a toast.
 */
package com.elsaria.mobilehosp.pay;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.logic.api.ResponseMeedHelperApi;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

import okhttp3.Call;

class PayTypeCallback extends DecryptedStringCallback {

    final PayDetailDialog fragment;

    PayTypeCallback(PayDetailDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The spinner is closed first, on both the error and the response path.
        LoadingDialogUtils.dismissLoading();
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.getActivity(), fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e("--->>" + response);

        try {
            // paymentType is read when the reply arrives, so picking another method before then
            // makes this reply parse as the new type. Codes other than "01" and "03", such as
            // WeChat's "02", match no case and the reply is dropped. A null paymentType throws and
            // ends in the catch's toast.
            switch (fragment.paymentType) {
                case "01":
                    //Bank card
                    // Bank-card replies carry an object holding the order number, so they use a
                    // different response class than Alipay.
                    ResponseMeedHelperApi bankOrder = new Gson().fromJson(response, ResponseMeedHelperApi.class);
                    if (bankOrder.getCode() == 1) {
                        // A code-1 reply with no data object throws here and ends in the catch's
                        // access-exception toast.
                        fragment.orderNo = bankOrder.getData().getOrderNo();
                    } else {
                        JLog.e(fragment.getString(R.string.service_exception_return) + bankOrder.getMsg());
                        UiUtils.showToast(fragment.getActivity(), bankOrder.getMsg());
                    }
                    break;
                case "03":
                    //Alipay
                    ResponseStringApi alipay = new Gson().fromJson(response, ResponseStringApi.class);
                    if (alipay.getCode() == 1) {
                        fragment.payTypeCode = alipay.getData();
                    } else {
                        JLog.e(fragment.getString(R.string.service_exception_return) + alipay.getMsg());
                        UiUtils.showToast(fragment.getActivity(), alipay.getMsg());
                    }
                    break;
            }

        } catch (Exception e) {
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.getActivity(), fragment.getString(R.string.service_access_exception));
        }
    }
}
