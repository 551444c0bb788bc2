/*
 * Receives the server reply to an order payment submitted from PayDialogFragment. A reply with
 * code 1 closes the pay dialog and opens NursingSuccessActivity. Any other code, a network error
 * or an unparseable body leaves the dialog open and reports the problem through a log line and a
 * toast.
 */
package com.elsaria.mobilehosp.pay;

import android.content.Intent;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.view.activity.NursingSuccessActivity;

import okhttp3.Call;

/**
 * OkHttp回调：线上支付
 */
class PayOrderCallback extends DecryptedStringCallback {
    final PayDialogFragment fragment;
    /**
     * Method code the order was submitted with ("ZFB", "WX" or "YHK"); used only to pick a switch
     * branch.
     */
    final String payType;

    PayOrderCallback(PayDialogFragment fragment, String payType) {
        this.fragment = fragment;
        this.payType = payType;
    }

    @Override
    public void onError(Call call, Exception e) {
        // fragment.getString needs the fragment still attached to its activity when the reply
        // arrives.
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.getActivity(), fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);

        try {
            ResponseStringApi api = new Gson().fromJson(response, ResponseStringApi.class);
            // Success closes the dialog before opening the nursing result screen, whatever the
            // method code.
            if (api.getCode() == 1) {
                switch (payType) {
                    case "ZFB":
                        fragment.getDialog().dismiss();
                        fragment.startActivity(new Intent(fragment.getActivity(), NursingSuccessActivity.class));
                        break;
                    case "WX":
                        fragment.getDialog().dismiss();
                        fragment.startActivity(new Intent(fragment.getActivity(), NursingSuccessActivity.class));
                        break;
                    case "YHK":
                        fragment.getDialog().dismiss();
                        fragment.startActivity(new Intent(fragment.getActivity(), NursingSuccessActivity.class));
                        break;
                    default:
                        fragment.getDialog().dismiss();
                        fragment.startActivity(new Intent(fragment.getActivity(), NursingSuccessActivity.class));
                        break;
                }
            } else {
                JLog.e(fragment.getString(R.string.service_exception_return) + api.getMsg());
                // The server's msg is appended to the toast so the user sees the reason, and the
                // dialog stays open for another attempt.
                UiUtils.showToast(fragment.getActivity(), fragment.getString(R.string.service_exception_return) + api.getMsg());
            }
        } catch (Exception e) {
            // Parse failures show only the generic text to the user, while the exception detail
            // goes to the log.
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.getActivity(), fragment.getString(R.string.service_access_exception));
        }
    }
}
