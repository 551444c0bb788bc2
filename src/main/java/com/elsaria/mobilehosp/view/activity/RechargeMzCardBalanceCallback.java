/*
 * Applies a card balance reply to the recharge screen. On success it enables both pay buttons,
 * shows the balance and the unsettled amount, and works out what is still owed. On a rejection or
 * missing data it disables both buttons and shows the server message. Network errors show a
 * timeout message and parse errors show a generic access message; neither changes the buttons.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseMzCardBalanceApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class RechargeMzCardBalanceCallback extends DecryptedStringCallback {
    private final RechargeActivity activity;

    RechargeMzCardBalanceCallback(RechargeActivity activity) {
        this.activity = activity;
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
            Gson gson = new Gson();
            ResponseMzCardBalanceApi api = gson.fromJson(response, ResponseMzCardBalanceApi.class);

            // Data is checked for null before the code, so a success code with no payload is still
            // handled as a failure.
            if (api.getData() != null && api.getCode() == 1) {
                activity.btnRecharge.setEnabled(true);
                activity.btnOnePay.setEnabled(true);

                activity.textLeftMoney.setText(String.valueOf(api.getData().getBalance()));
                activity.textNotMoney.setText("未结算金额：" + api.getData().getUnChargeSum() + " 元");

                // The amount owed is unsettled minus balance: 120.5 − 100 shows 20.5, while 80 −
                // 100 is negative and shows 0.
                double need = api.getData().getUnChargeSum() - api.getData().getBalance();

                if (need >= 0) {
                    activity.textNeedMoney.setText("尚需缴纳：" + need + " 元");
                } else {
                    activity.textNeedMoney.setText("尚需缴纳：0 元");
                }
            } else {
                activity.btnRecharge.setEnabled(false);
                activity.btnOnePay.setEnabled(false);

                JLog.e(activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(activity.activity, api.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
