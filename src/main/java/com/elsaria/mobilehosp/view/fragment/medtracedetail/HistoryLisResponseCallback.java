/*
 * Handles each page reply for HistoryLisFragment's report list. It parses the JSON and, on code 1
 * with data present, stores totalCount and replaces or extends the adapter. Any other code, or any
 * exception, marks the load as failed and steps pageIndex back so the page can be asked for again.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseHistoryLisApi;
import com.elsaria.mobilehosp.logic.model.HistoryLis;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class HistoryLisResponseCallback extends DecryptedStringCallback {
    final HistoryLisFragment fragment;

    HistoryLisResponseCallback(HistoryLisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Rolls back the page increment with a floor of 1: failing on page 4 leaves pageIndex at
        // 3. It runs before the isAdded check so the counter stays right after detach.
        fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
        // getString needs the fragment to be attached, so nothing is logged or shown once it is
        // gone.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);
        ResponseHistoryLisApi resInfo;
        try {
            Gson gson = new Gson();
            resInfo = gson.fromJson(response, ResponseHistoryLisApi.class);
            if (resInfo.getCode() == 1) {
                // A success with null data changes nothing, not even the list's load state or
                // pageIndex.
                if (resInfo.getData() != null) {
                    fragment.totalCount = resInfo.getData().getRecord();
                    List<HistoryLis> mList = resInfo.getData().getList();
                    // Page 1 clears the old rows and resets the list before the new page is added.
                    if (fragment.pageIndex == 1) {
                        fragment.adapter.clear();
                        fragment.listViewReport.reset();
                    }
                    fragment.adapter.addAll(mList);
                    fragment.listViewReport.onLoadComplete(fragment.totalCount);
                }
            } else {
                fragment.listViewReport.onLoadFailed();
                fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + resInfo.getMsg());
                UiUtils.showToast(fragment.activity, resInfo.getMsg());
            }
        } catch (Exception e) {
            fragment.listViewReport.onLoadFailed();
            fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }
}
