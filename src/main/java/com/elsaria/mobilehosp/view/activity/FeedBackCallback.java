/*
 * Handles the server reply to a feedback submission from FeedBackActivity. The error path and the
 * response path both dismiss the loading dialog first, then tell the user the outcome. Only a
 * reply with code 1 closes the activity. Any other code, a parse failure or a network error leaves
 * it open.
 */
package com.elsaria.mobilehosp.view.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class FeedBackCallback extends DecryptedStringCallback {
    final FeedBackActivity activity;

    FeedBackCallback(FeedBackActivity feedBackActivity) {
        activity = feedBackActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.d(e.toString());
        LoadingDialogUtils.dismissLoading();
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(String response) {
        JLog.d(response);
        LoadingDialogUtils.dismissLoading();

        // A body Gson cannot parse throws here. An empty or null body makes fromJson return null,
        // and the resulting NullPointerException on getCode lands in the same catch.
        try {
            ResponseBase responseBase = new Gson().fromJson(response, ResponseBase.class);
            if (responseBase.getCode() == 1) {
                UiUtils.showToast(activity, "反馈成功");
                activity.finish();
            } else {
                UiUtils.showToast(activity, "反馈异常：" + responseBase.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_exception_return) + response);
            UiUtils.showToast(activity, activity.getString(R.string.service_access_exception));
        }
    }
}
