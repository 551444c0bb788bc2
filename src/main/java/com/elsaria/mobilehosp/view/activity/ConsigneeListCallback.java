/*
 * Fills the consignee list from the server reply. A network error closes the loading dialog and
 * shows a timeout toast. A reply is parsed as ResponseConsigneeListApi. Code 1 replaces the
 * adapter contents with the returned data. Any other code shows the server message, and a parsing
 * failure shows a generic access-error toast.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseConsigneeListApi;
import com.elsaria.mobilehosp.logic.model.ConsigneeInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class ConsigneeListCallback extends DecryptedStringCallback {
    final ConsigneeActivity activity;

    ConsigneeListCallback(ConsigneeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.context, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        // Closed first, so the loading dialog never stays up after a reply, whether or not it
        // parses.
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseConsigneeListApi consigneeListResponse = gson.fromJson(response, ResponseConsigneeListApi.class);
            // Only code 1 is treated as success; the list is left as it was for every other code.
            if (consigneeListResponse.getCode() == 1) {
                List<ConsigneeInfo> data = consigneeListResponse.getData();
                // Clearing before addAll makes the list mirror this reply, so reloading the same
                // data does not produce duplicate rows.
                activity.adapter.clear();
                activity.adapter.addAll(data);
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + consigneeListResponse.getMsg());
                UiUtils.showToast(activity.context, consigneeListResponse.getMsg());
            }
        } catch (Exception ex) {
            // A malformed body, or a null parse result on an empty body, ends here and leaves the
            // list untouched.
            JLog.e(activity.getString(R.string.service_access_exception) + ex.toString());
            UiUtils.showToast(activity.context, activity.getString(R.string.service_access_exception));
        }
    }
}
