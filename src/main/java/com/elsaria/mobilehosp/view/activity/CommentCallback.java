/*
 * Handles the reply to CommentActivity's comment submission. Either outcome first closes the
 * loading dialog, then success opens a confirmation dialog and failure shows a toast.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class CommentCallback extends DecryptedStringCallback {
    final CommentActivity activity;

    CommentCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // On a network failure the user sees the timeout message, and the exception text goes only
        // to the log.
        LoadingDialogUtils.dismissLoading();
        JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        try {
            ResponseBase base = new Gson().fromJson(response, ResponseBase.class);
            // A code of 1 means success, and any other code shows the server's msg text. Gson
            // parses an empty response to null, so getCode then throws and the catch below handles
            // it.
            if (base.getCode() == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage("评论提交成功");
                // The OK button's listener receives this callback, which gives it a route back to
                // the activity.
                builder.setPositiveButton("确定", new CommentExitDialogListener(this));
                builder.show();
            } else {
                JLog.e(this.activity.getString(R.string.service_exception_return) + base.getMsg());
                UiUtils.showToast(this.activity.activity, base.getMsg());
            }
        } catch (Exception e) {
            JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception));
        }

    }
}
