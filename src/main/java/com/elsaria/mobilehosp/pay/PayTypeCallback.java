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

/**
 * Parses the reply for PayDetailDialog according to paymentType, storing either the bank-card
 * order number or the Alipay data string.
 */
class PayTypeCallback extends DecryptedStringCallback {

    final PayDetailDialog fragment;

    PayTypeCallback(PayDetailDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Loading is dismissed before parsing so that it closes on every outcome.
        LoadingDialogUtils.dismissLoading();
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.getActivity(), fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e("--->>" + response);

        try {
            // Only "01" and "03" are handled; for "02" or any other code the reply is ignored. A
            // null paymentType throws and is caught below.
            switch (fragment.paymentType) {
                case "01":
                    //Bank card
                    Gson gson1 = new Gson();
                    // Bank-card replies carry an object holding the order number, so they use a
                    // different response class than Alipay.
                    ResponseMeedHelperApi resp1 = gson1.fromJson(response, ResponseMeedHelperApi.class);
                    if (resp1.getCode() == 1) {
                        // Null data with code 1 throws here and ends in the generic error toast.
                        fragment.orderNo = resp1.getData().getOrderNo();
                    } else {
                        JLog.e(fragment.getString(R.string.service_exception_return) + resp1.getMsg());
                        UiUtils.showToast(fragment.getActivity(), resp1.getMsg());
                    }
                    break;
                case "03":
                    //Alipay
                    Gson gson2 = new Gson();
                    ResponseStringApi resp2 = gson2.fromJson(response, ResponseStringApi.class);
                    if (resp2.getCode() == 1) {
                        // The Alipay data string is stored unparsed.
                        fragment.payTypeCode = resp2.getData();
                    } else {
                        JLog.e(fragment.getString(R.string.service_exception_return) + resp2.getMsg());
                        UiUtils.showToast(fragment.getActivity(), resp2.getMsg());
                    }
                    break;
            }

        } catch (Exception e) {
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.getActivity(), fragment.getString(R.string.service_access_exception));
        }
    }
}
