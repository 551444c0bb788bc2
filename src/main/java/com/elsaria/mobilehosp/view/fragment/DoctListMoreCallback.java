/*
 * Handles the reply for one page of the doctor list shown in a pull-to-refresh, load-more list. A
 * successful reply stores the record count in pageStart, clears the list first when page 1 was
 * requested, appends the doctors and reports completion with that count. Every failure path marks
 * the load as failed and moves pageIndex back one page before logging and showing a message, so
 * the next load-more asks for the same page again.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseDoctListApi;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class DoctListMoreCallback extends DecryptedStringCallback {
    final DoctListFragment fragment;

    DoctListMoreCallback(DoctListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.mPtrFrame.refreshComplete();
        fragment.listView.onLoadFailed();
        // step back to the page that failed to load
        fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : fragment.pageIndex - 1;
        // getString needs an attached fragment, so once it is detached the list state is still
        // reset but no message is shown.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        fragment.mPtrFrame.refreshComplete();
        JLog.e(response);
        try {
            ResponseDoctListApi resp = new Gson().fromJson(response, ResponseDoctListApi.class);
            // A code of 1 marks success. A null result from Gson or missing data throws and lands
            // in the catch below.
            if (resp.getCode() == 1) {
                fragment.pageStart = resp.getData().getRecord();
                List<DoctInfo> doctInfoList = resp.getData().getList();
                // Page 1 means a fresh load or a pull-to-refresh, so the old rows and the list's
                // load-more state are dropped before adding.
                if (fragment.pageIndex == 1) {
                    fragment.adapter.clear();
                    fragment.listView.reset();
                }
                fragment.adapter.addAll(doctInfoList);
                fragment.listView.onLoadComplete(fragment.pageStart);
            } else {
                fragment.listView.onLoadFailed();
                fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : fragment.pageIndex - 1;
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + resp.getMsg());
                UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_return) + resp.getMsg());
            }

        } catch (Exception e) {
            fragment.listView.onLoadFailed();
            fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : fragment.pageIndex - 1;
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }
}
