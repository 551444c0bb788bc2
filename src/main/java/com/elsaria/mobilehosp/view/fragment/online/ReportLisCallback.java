/*
 * Handles paged lab report replies for the online report fragment. The fragment shares one list
 * view between lab and imaging reports, and this callback touches only the lab adapter, lab page
 * index and lab total. The loading dialog is dismissed first. Code 1 replaces the rows on page 1
 * and appends them otherwise, then gives the list view the lab total. Network and service failures
 * mark the load as failed and roll the lab page index back by one, with page 1 as the floor, so a
 * retry asks for the same page.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseLisListApi;
import com.elsaria.mobilehosp.logic.model.LisList;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class ReportLisCallback extends DecryptedStringCallback {
    private final OnlineReportFragment fragment;

    ReportLisCallback(OnlineReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        fragment.listViewReport.onLoadFailed();
        // For example, a failed page 2 returns the index to 1.
        fragment.lisPageIndex = fragment.lisPageIndex == 1 ? fragment.lisPageIndex : --fragment.lisPageIndex;
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        // The user sees the timeout message, and the exception text goes only to the log.
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseLisListApi api = new Gson().fromJson(response, ResponseLisListApi.class);
            if (api.getCode() == 1) {
                fragment.lisTotal = api.getData().getRecord();
                List<LisList> listArray = api.getData().getList();
                // Page 1 means a fresh query, so earlier lab rows and the list view's load state
                // are cleared first.
                if (fragment.lisPageIndex == 1) {
                    fragment.lisAdapter.clear();
                    fragment.listViewReport.reset();
                }
                fragment.lisAdapter.addAll(listArray);
                fragment.listViewReport.onLoadComplete(fragment.lisTotal);

            } else {
                fragment.listViewReport.onLoadFailed();
                fragment.lisPageIndex = fragment.lisPageIndex == 1 ? fragment.lisPageIndex : --fragment.lisPageIndex;
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(fragment.activity, api.getMsg());
            }
        } catch (Exception e) {
            // When the fragment is detached, this returns before the failure mark and the
            // rollback, so the lab page index stays advanced.
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            fragment.listViewReport.onLoadFailed();
            fragment.lisPageIndex = fragment.lisPageIndex == 1 ? fragment.lisPageIndex : --fragment.lisPageIndex;
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }
}
