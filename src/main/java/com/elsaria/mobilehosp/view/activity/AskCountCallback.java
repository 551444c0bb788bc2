/*
 * Handles the server's reply to a consultation-count request from DoctDetailActivity. It dismisses
 * the loading dialog, parses the JSON into ResponseAskCountApi and picks the next step from the
 * returned AskOrderModel. When there is no charge, or the charge is flagged "0", it goes straight
 * to activity.addDoctorFriend(). When the charge is flagged "1" it asks the user first, handing
 * the model to PayConfirmClickListener and this callback to AskCountDismissListener.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseAskCountApi;
import com.elsaria.mobilehosp.logic.model.AskOrderModel;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class AskCountCallback extends DecryptedStringCallback {

    final DoctDetailActivity activity;

    AskCountCallback(DoctDetailActivity activity) {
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
            ResponseAskCountApi obj;
            Gson gson = new Gson();
            obj = gson.fromJson(response, ResponseAskCountApi.class);

            // Code 1 means success; any other code shows the server's msg as a toast.
            if (obj.getCode() == 1) {
                AskOrderModel data = obj.getData();
                if (data == null) {
                    UiUtils.showAlert(activity.activity, "提示", "数据为空了！");
                    return;
                }
                // The null test has to come first: getPaySum() is compared with null, so testing
                // == 0 alone would unbox a null and throw into the catch below.
                if (data.getPaySum() == null || data.getPaySum() == 0) {
                    activity.addDoctorFriend();
                } else if ("1".equals(data.getIsNeddPay())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
                    builder.setTitle("提示");
                    builder.setMessage("需要付费" + data.getPaySum() + "元，请问继续支付吗？");
                    builder.setPositiveButton("继续支付", new PayConfirmClickListener(this, data));
                    builder.setNegativeButton("取消支付", new AskCountDismissListener(this));
                    builder.create().show();
                } else if ("0".equals(data.getIsNeddPay())) {
                    activity.addDoctorFriend();
                }
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + obj.getMsg());
                UiUtils.showToast(activity.activity, obj.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_exception_return) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
