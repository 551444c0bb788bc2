/*
 * Handles the paged campaign-list reply for the campaign center fragment, writing into its
 * adapter, list view, total count and page index. Every reply ends the pull-to-refresh first. A
 * code 1 reply replaces the rows when it is page 1 and appends them otherwise. It then passes the
 * total record count to the list view, which can tell from it whether more pages remain. Network
 * and service failures roll the page index back, so the next load asks for the same page again.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseCampaignListApi;
import com.elsaria.mobilehosp.logic.model.Campaign;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class CampaignListCallback extends DecryptedStringCallback {

    private final CampaignCenterFragment fragment;

    CampaignListCallback(CampaignCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.mPtrFrame.refreshComplete();
        // Page 1 is the floor. A failed page 3 drops the index to 2, while a failed page 1 stays
        // at 1.
        fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
        // A detached fragment cannot resolve strings or show toasts, so reporting is skipped. The
        // page rollback above has already happened.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        fragment.mPtrFrame.refreshComplete();
        JLog.e(response);
        try {
            ResponseCampaignListApi api = new Gson().fromJson(response, ResponseCampaignListApi.class);
            if (api.getCode() == 1) {
                fragment.totalCount = api.getData().getRecord();
                List<Campaign> campaigns = api.getData().getList();
                // Page 1 means a fresh load, so the old rows and the list view's load state are
                // cleared before the new rows go in.
                if (fragment.pageIndex == 1) {
                    fragment.adapter.clear();
                    fragment.listViewCampaign.reset();
                }
                fragment.adapter.addAll(campaigns);
                fragment.listViewCampaign.onLoadComplete(fragment.totalCount);

            } else {
                // A service-level failure marks the load as failed and rolls back the page index,
                // the same way a network error does.
                fragment.listViewCampaign.onLoadFailed();
                fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(fragment.activity, api.getMsg());
            }
        } catch (Exception e) {
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception) + e.toString());
        }
    }
}
