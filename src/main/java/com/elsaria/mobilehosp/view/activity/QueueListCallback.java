/*
 * Handles the reply to the queue-list request on the queue screen. Both paths first end the
 * pull-to-refresh animation and the loading dialog, so neither stays up. A transport error shows
 * the no-data layout and a timeout toast. A code of 1 with entries replaces the adapter contents
 * and shows the info layout, and a non-1 code only toasts the server message.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseQueueListApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class QueueListCallback extends DecryptedStringCallback {
    final QueueJZActivity activity;

    QueueListCallback(QueueJZActivity mQueueJZActivity) {
        activity = mQueueJZActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        activity.layoutAppointInfo.setVisibility(View.GONE);
        activity.layoutNoData.setVisibility(View.VISIBLE);
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.context, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        activity.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseQueueListApi api = gson.fromJson(response, ResponseQueueListApi.class);
            if (api.getCode() == 1) {
                // An empty successful list shows the no-data layout, as a request error does.
                if (api.getData().size() > 0) {
                    activity.layoutAppointInfo.setVisibility(View.VISIBLE);
                    activity.layoutNoData.setVisibility(View.GONE);
                    // Clearing before addAll replaces the earlier rows instead of appending to
                    // them.
                    activity.queueAdapter.clear();
                    activity.queueAdapter.addAll(api.getData());
                } else {
                    activity.layoutAppointInfo.setVisibility(View.GONE);
                    activity.layoutNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-1 code leaves both layouts as they were before the request.
                JLog.e(activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(activity.context, api.getMsg());
            }
        } catch (Exception e) {
            // A malformed body, or a null data list with a code of 1, is caught here and shown as
            // an access error.
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.context, activity.getString(R.string.service_access_exception));
        }
    }
}
