/*
 * Handles the server's reply to saving a consignee address from ConsigneeDetActivity. Both
 * callbacks first dismiss the loading dialog, and a network error shows a timeout toast. A reply
 * is parsed with Gson into ResponseBase, and code 1 means success: the callback shows a toast,
 * broadcasts broadcast.consignee.data.update and closes the activity. Any other code shows the
 * server's msg and leaves the form open for another try.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class ConsigneeSaveCallback extends DecryptedStringCallback {
    final ConsigneeDetActivity activity;

    ConsigneeSaveCallback(ConsigneeDetActivity consigneeDetActivity) {
        this.activity = consigneeDetActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.context, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        try {
            // Malformed JSON throws and falls to the catch below. An empty response makes fromJson
            // return null, so getCode throws a NullPointerException that the same catch handles.
            ResponseBase responseBase = new Gson().fromJson(response, ResponseBase.class);

            if (responseBase.getCode() == 1) {
                UiUtils.showToast(activity.context, "保存成功!");
                Intent mailIntent = new Intent("broadcast.consignee.data.update");
                // The broadcast goes out before finish, so screens that listen for it can reload
                // the address list.
                activity.sendBroadcast(mailIntent);
                activity.finish();
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + responseBase.getMsg());
                UiUtils.showToast(activity.context, responseBase.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.context, activity.getString(R.string.service_access_exception));
        }
    }
}
