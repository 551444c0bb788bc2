/*
 * Handles the server reply for one page of the campaign history list and writes the result back
 * into the owning activity's shared state: pageIndex, recordCount, the adapter and the paging list
 * view. A successful reply on page 1 clears the adapter and resets the list before appending, so a
 * fresh load replaces old rows while later pages accumulate. Every failure path steps pageIndex
 * back by one unless it is already 1, so the next request asks for the same page again.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseCampaignYzListApi;
import com.elsaria.mobilehosp.logic.model.CampaignYz;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class CampaignYzHistoryCallback extends DecryptedStringCallback {

    final CampaignYZHistoryActivity activity;

    CampaignYzHistoryCallback(CampaignYZHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Step back to the previous page unless already on the first one
        activity.pageIndex = activity.pageIndex == 1 ? activity.pageIndex : --activity.pageIndex;
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseCampaignYzListApi responseApi = gson.fromJson(response, ResponseCampaignYzListApi.class);
            if (responseApi.getCode() == 1) {
                // recordCount is the total record count from the reply, not this page's size, and
                // the list view gets it below.
                activity.recordCount = responseApi.getData().getRecord();
                List<CampaignYz> thisDataSet = responseApi.getData().getList();
                // Page 1 means a fresh load, so old rows and the list's paging state are dropped
                // before this page is appended.
                if (activity.pageIndex == 1) {
                    activity.adapter.clear();
                    activity.listViewCampaignYzHis.reset();
                }
                activity.adapter.addAll(thisDataSet);
                activity.listViewCampaignYzHis.onLoadComplete(activity.recordCount);
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + responseApi.getMsg());
                activity.listViewCampaignYzHis.onLoadFailed();
                activity.pageIndex = activity.pageIndex == 1 ? activity.pageIndex : --activity.pageIndex;
                UiUtils.showToast(activity.activity, responseApi.getMsg());
            }
        } catch (Exception e) {
            activity.listViewCampaignYzHis.onLoadFailed();
            activity.pageIndex = activity.pageIndex == 1 ? activity.pageIndex : --activity.pageIndex;
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception) + e.toString());
        }
    }
}
