/*
 * Handles the server reply that gives PayDetailDialog a payment page address. On code 1 with a
 * non-blank data string, it opens PayOrderABCActivity with that URL and the dialog's opType, then
 * closes the dialog. Blank data gets a toast, but the dialog still closes. Other codes, network
 * errors and parse failures show a toast and keep the dialog open.
 */
package com.elsaria.mobilehosp.pay;

import android.content.Intent;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.activity.PayOrderABCActivity;

import okhttp3.Call;

class PayDetailOrderCallback extends DecryptedStringCallback {

    final PayDetailDialog fragment;

    PayDetailOrderCallback(PayDetailDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The loading spinner is dismissed first in both callbacks, so it is closed whatever the
        // outcome.
        LoadingDialogUtils.dismissLoading();
        JLog.e(fragment.getActivity().getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.getActivity(), fragment.getActivity().getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        try {
            Gson gson = new Gson();
            ResponseStringApi resp = gson.fromJson(response, ResponseStringApi.class);
            if (resp.getCode() == 1) {

                // Blank data means there is no page address to open. The toast tells the user the
                // payment redirect failed and to ask the hospital.
                if(CommonUtils.isBlank(resp.getData()))
                {
                    UiUtils.showToast(fragment.getActivity(), "支付跳转失败，请向医院咨询！");
                }else {

                    Intent intent;
                    intent = new Intent(fragment.getActivity(), PayOrderABCActivity.class);

                    // PayOrderABCActivity receives opType under the key "OpType" and the address
                    // under "URL". These key names have to match what that activity reads.
                    intent.putExtra("OpType", fragment.opType);
                    intent.putExtra("URL", resp.getData());
                    fragment.getActivity().startActivity(intent);
                }

                // Reached for both blank and non-blank data, so any code-1 reply closes the
                // dialog.
                fragment.getDialog().dismiss();
            } else {
                JLog.e(fragment.getActivity().getString(R.string.service_exception_return) + resp.getMsg());
                UiUtils.showToast(fragment.getActivity(), resp.getMsg());
            }

        } catch (Exception e) {
            JLog.e(fragment.getActivity().getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.getActivity(), fragment.getActivity().getString(R.string.service_access_exception) + e.toString());
        }
    }
}
