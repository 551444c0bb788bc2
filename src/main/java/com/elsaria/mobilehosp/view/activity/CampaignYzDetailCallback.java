/*
 * Receives the CampaignYz detail list for CampaignYZDetailActivity and appends it to the
 * activity's adapter. Every path first dismisses the loading dialog. Network failures and parse
 * failures both log and toast the service_access_exception text with the exception appended, while
 * a non-1 code toasts the server's msg.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseCampaignYzDtlListApi;
import com.elsaria.mobilehosp.logic.model.CampaignYz;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class CampaignYzDetailCallback extends DecryptedStringCallback {

    final CampaignYZDetailActivity activity;

    CampaignYzDetailCallback(CampaignYZDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseCampaignYzDtlListApi obj = gson.fromJson(response, ResponseCampaignYzDtlListApi.class);

            if (obj.getCode() == 1) {
                List<CampaignYz> list = obj.getData();

                // Rows are added through addAll instead of replacing the adapter's current
                // contents.
                activity.adapter.addAll(list);
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + obj.getMsg());
                UiUtils.showToast(activity.activity, obj.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
        }
    }
}
