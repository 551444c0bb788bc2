/*
 * Handles each paged campaign list response for CampaignYZActivity by filling its adapter and the
 * listViewCampaignYz load-more list. A response code of 1 is the only success: page 1 replaces the
 * rows and later pages append. Network errors, other codes and parse failures roll pageIndex back
 * by one but never below 1. The refresh indicator is stopped on both the error and the response
 * path.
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

class CampaignYzCallback extends DecryptedStringCallback {
    final CampaignYZActivity activity;

    CampaignYzCallback(CampaignYZActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The pull-to-refresh indicator is stopped before any other work, so it ends even when the
        // request failed.
        this.activity.mPtrFrame.refreshComplete();
        // The page counter steps back one page with a floor of 1: a failed page 3 leaves 2, and a
        // failed page 1 stays 1.
        this.activity.pageIndex = (this.activity.pageIndex == 1) ? this.activity.pageIndex : this.activity.pageIndex - 1;

        JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {

        this.activity.mPtrFrame.refreshComplete();
        JLog.e(response);

        try {
            ResponseCampaignYzListApi api = new Gson().fromJson(response, ResponseCampaignYzListApi.class);
            if (api.getCode() == 1) {
                // The server's total record count is kept on the activity and passed to
                // onLoadComplete below.
                this.activity.totalCount = api.getData().getRecord();
                List<CampaignYz> items = api.getData().getList();

                // Page 1 is a fresh load, so existing rows and the list's load state are cleared
                // before the new items are added; later pages append to what is shown.
                if (this.activity.pageIndex == 1) {
                    this.activity.adapter.clear();
                    this.activity.listViewCampaignYz.reset();
                }
                this.activity.adapter.addAll(items);
                this.activity.listViewCampaignYz.onLoadComplete(this.activity.totalCount);
            } else {
                JLog.e(this.activity.getString(R.string.service_exception_return) + api.getMsg());
                // A code other than 1 counts as a failed load: the list is told, the page is
                // rolled back as in onError, and the server message is shown.
                this.activity.listViewCampaignYz.onLoadFailed();
                this.activity.pageIndex = (this.activity.pageIndex == 1) ? this.activity.pageIndex : this.activity.pageIndex - 1;
                UiUtils.showToast(this.activity.activity, api.getMsg());
            }
        } catch (Exception e) {
            // A parse error, or a null data object that throws while being read, is handled like a
            // failed load.
            this.activity.listViewCampaignYz.onLoadFailed();
            this.activity.pageIndex = (this.activity.pageIndex == 1) ? this.activity.pageIndex : this.activity.pageIndex - 1;
            JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception) + e.toString());
        }
    }
}
