/*
 * Handles the server reply to a request that deletes one consignee row. A network error closes the
 * loading dialog and shows a timeout toast. A reply is parsed as a ResponseBase. Code 1 removes
 * the row at the stored position from the activity's adapter and broadcasts that position. Any
 * other code shows the server message, and a parsing failure shows a generic access-error toast.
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

class ConsigneeDeleteCallback extends DecryptedStringCallback {
    final ConsigneeActivity activity;
    /**
     * Row index captured when the delete was requested; it is used both for the adapter removal
     * and as the broadcast extra, so it must still point at the same row when the reply arrives.
     */
    final int position;

    ConsigneeDeleteCallback(ConsigneeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.context, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed before parsing, so it goes away whatever the outcome.
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseBase addResponse = gson.fromJson(response, ResponseBase.class);
            // Only code 1 counts as success; otherwise the server's msg text is logged and shown
            // unchanged.
            if (addResponse.getCode() == 1) {
                UiUtils.showToast(activity.context, "删除成功");
                // 删除成功，刷新列表
                activity.adapter.remove(position);
                // Receivers registered for this action get the removed index under
                // "ConsigneePosition".
                Intent intent = new Intent("broadcast.consignee.del.update");
                intent.putExtra("ConsigneePosition", position);
                activity.sendBroadcast(intent);
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + addResponse.getMsg());
                UiUtils.showToast(activity.context, addResponse.getMsg());
            }
        } catch (Exception ex) {
            // Reached when the body is not valid JSON, when Gson returns null for an empty body
            // and getCode then throws, or when the adapter removal throws.
            JLog.e(activity.getString(R.string.service_access_exception) + ex.toString());
            UiUtils.showToast(activity.context, activity.getString(R.string.service_access_exception));
        }
    }
}
