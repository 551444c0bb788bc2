/*
 * Handles the reply to an order-creation request and starts payment along one of two paths, picked
 * by the clicked button id. For btnOnePay it reads the order number straight from the reply and
 * opens the PayManager cashier. Otherwise it reads the order number from a nested object and posts
 * PayABCMent. BankPageCallback turns that reply into a PayOrderABCActivity launch with the page
 * URL. money and type are kept from construction for that second request.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.api.ResponseMeedHelperApi;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.fenbetor.ylzpay.pay.PayManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Reply to RechargeActivity's CreateMzCashOrder, which carries the new order number. "一键支付"
 * (btnOnePay) hands that number to the channel cashier, whose result PayResultListener takes;
 * "充值" asks the server for the bank's cashier page (PayABCMent) and opens it in
 * PayOrderABCActivity, as PayDetailDialog does for a bank-card payment.
 */
class PayOrderCallback extends DecryptedStringCallback {

    final RechargeActivity activity;
    /**
     * View id of the button that started the payment. Only btnOnePay is told apart; every other id
     * takes the bank-page path.
     */
    final int id;
    final double money;
    final String type;

    PayOrderCallback(RechargeActivity activity, int id, double money, String type) {
        this.activity = activity;
        this.id = id;
        this.money = money;
        this.type = type;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        // The user sees a timeout message while the log keeps the actual exception text.
        UiUtils.showToast(activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            // As in PayTypeCallback: a bank ("01") order comes back as an object holding the order
            // number, any other as the bare number.
            if (id == R.id.btnOnePay) {
                ResponseStringApi resp = new Gson().fromJson(response, ResponseStringApi.class);
                // A code other than 1 shows the server message and stops, so no cashier opens.
                if (resp.getCode() != 1) {
                    UiUtils.showToast(activity, resp.getMsg());
                    return;
                }
                PayManager.getInstance().startPayActivity(activity, resp.getData(), true, new PayResultListener(this));
            } else {
                ResponseMeedHelperApi resp = new Gson().fromJson(response, ResponseMeedHelperApi.class);
                if (resp.getCode() != 1) {
                    UiUtils.showToast(activity, resp.getMsg());
                    return;
                }
                // If the reply has no data object, getData() returns nothing to read the order
                // number from, and the catch below shows the generic access error.
                requestBankPage(resp.getData().getOrderNo());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity, activity.getString(R.string.service_access_exception));
        }
    }

    private void requestBankPage(String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("OrderNo", orderNo);
        map.put("OrderAmount", money);
        // PaymentType is fixed at 6 for this bank-page request, whichever button was used.
        map.put("PaymentType", "6");
        map.put("OpType", opType());
        RequestBase request = ThisApp.createRequest("PayABCMent", map);
        // A second loading dialog covers this request. BankPageCallback dismisses it on success,
        // and on error through the outer onError.
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new BankPageCallback(this));
    }

    String opType() {
        // The literal-first equals treats a null type like any other value: "MZ" gives "10", while
        // null or any other string gives "30".
        return "MZ".equals(type) ? "10" : "30";
    }

    /** Reply to PayABCMent: the bank cashier page to open. */
    static class BankPageCallback extends DecryptedStringCallback {

        /**
         * Outer callback whose activity, opType and onError this reply reuses.
         */
        final PayOrderCallback order;

        BankPageCallback(PayOrderCallback order) {
            this.order = order;
        }

        @Override
        public void onError(Call call, Exception e) {
            // Delegating gives the same dismissal, log line and timeout toast as a failed order
            // request.
            order.onError(call, e);
        }

        @Override
        public void onResponse(String response) {
            LoadingDialogUtils.dismissLoading();
            RechargeActivity activity = order.activity;
            try {
                ResponseStringApi resp = new Gson().fromJson(response, ResponseStringApi.class);
                if (resp.getCode() != 1) {
                    UiUtils.showToast(activity, resp.getMsg());
                } else if (CommonUtils.isBlank(resp.getData())) {
                    UiUtils.showToast(activity, "支付跳转失败，请向医院咨询！");
                } else {
                    Intent intent = new Intent(activity, PayOrderABCActivity.class);
                    // OpType goes along with the URL and is computed from type the same way as the
                    // one sent to PayABCMent.
                    intent.putExtra("OpType", order.opType());
                    intent.putExtra("URL", resp.getData());
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
                UiUtils.showToast(activity, activity.getString(R.string.service_access_exception));
            }
        }
    }
}
