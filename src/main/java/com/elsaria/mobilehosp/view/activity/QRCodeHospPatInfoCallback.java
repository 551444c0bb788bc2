/*
 * Completes a QR code scan in QRCodeScanActivity by turning the server's patient info reply into
 * the activity's result. Both callbacks dismiss the loading dialog, and a network error shows a
 * timeout toast. A reply is parsed with Gson into ResponseHospPatInfoApi. With code 1, the doctor
 * id and patient info are returned with RESULT_OK and the scan screen closes. Otherwise the
 * server's msg is shown and the screen stays open.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseHospPatInfoApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class QRCodeHospPatInfoCallback extends DecryptedStringCallback {

    final QRCodeScanActivity activity;
    /**
     * The reply does not carry this id; it is passed back unchanged with the result.
     */
    final String doctId;

    QRCodeHospPatInfoCallback(QRCodeScanActivity qrCodeScanActivity, String doctId) {
        this.activity = qrCodeScanActivity;
        this.doctId = doctId;
    }


    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_exception_return) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String s) {
        LoadingDialogUtils.dismissLoading();

        JLog.e(s);

        try {
            ResponseHospPatInfoApi responseHospPatInfoApi = new Gson().fromJson(s, ResponseHospPatInfoApi.class);

            if (responseHospPatInfoApi.getCode() == 1) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("DOCTID", doctId);
                // The data is stored as Serializable, so the caller must read it with
                // getSerializableExtra under the same HOSPPATINFO key.
                bundle.putSerializable("HOSPPATINFO", responseHospPatInfoApi.getData());
                intent.putExtras(bundle);
                // setResult comes before finish, so the caller receives this intent and not a
                // cancelled result.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + responseHospPatInfoApi.getMsg());
                UiUtils.showToast(activity.activity, responseHospPatInfoApi.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_exception_return) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
