/*
 * Handles each page reply for HistoryPacsFragment. It parses the JSON and, on code 1 with data,
 * stores total and either resets or extends the adapter before telling listViewReport the load is
 * done. Any other code, or any exception, marks the load as failed, rolls pageIndex back and shows
 * a toast while the fragment is attached.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseHistoryPacsApi;
import com.elsaria.mobilehosp.logic.model.HistoryPacs;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class HistoryPacsResponseCallback extends DecryptedStringCallback {
    final HistoryPacsFragment fragment;

    HistoryPacsResponseCallback(HistoryPacsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Steps pageIndex back with a floor of 1, so a failed page 2 is asked for again on the
        // next scroll. Unlike the failure paths below, this path leaves the list's load state as
        // it is.
        fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
        // getString needs an attached fragment; after detach only the counter is corrected.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);
        ResponseHistoryPacsApi resInfo;
        try {
            Gson gson = new Gson();
            resInfo = gson.fromJson(response, ResponseHistoryPacsApi.class);
            if (resInfo.getCode() == 1) {
                // A success with null data leaves the list, total and pageIndex unchanged.
                if (resInfo.getData() != null) {
                    fragment.total = resInfo.getData().getRecord();
                    List<HistoryPacs> mList = resInfo.getData().getList();
                    // Page 1 clears the previous rows and resets the list's footer state.
                    if (fragment.pageIndex == 1) {
                        fragment.adapter.clear();
                        fragment.listViewReport.reset();
                    }
                    fragment.adapter.addAll(mList);
                    fragment.listViewReport.onLoadComplete(fragment.total);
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
