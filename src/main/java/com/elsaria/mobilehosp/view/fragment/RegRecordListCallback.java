/*
 * Handles pages of registration records for RegRecordReadyFragment. On success, page 1 replaces
 * the list while later pages append to it, and offset takes the server's record count for the
 * load-more list. On a network error or failure code, pageIndex is rolled back one step unless it
 * is already 1, so the same page is requested again on the next load.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseRegListApi;
import com.elsaria.mobilehosp.logic.model.RegOrderModel;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class RegRecordListCallback extends DecryptedStringCallback {
    final RegRecordReadyFragment regRecordFragment;

    RegRecordListCallback(RegRecordReadyFragment fragment) {
        regRecordFragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // For example, a failed page 3 sets pageIndex back to 2, while a failed page 1 stays at 1,
        // so the index never drops below 1.
        regRecordFragment.pageIndex = regRecordFragment.pageIndex == 1 ? regRecordFragment.pageIndex : --regRecordFragment.pageIndex;
        if (!regRecordFragment.isAdded()) {
            return;
        }
        JLog.e(regRecordFragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(regRecordFragment.activity, regRecordFragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);
        try {
            ResponseRegListApi res = new Gson().fromJson(response, ResponseRegListApi.class);
            if (res.getCode() == 1) {
                regRecordFragment.offset = res.getData().getRecord();
                List<RegOrderModel> lst = res.getData().getList();
                if (regRecordFragment.pageIndex == 1) {
                    regRecordFragment.adapter.clear();
                }
                regRecordFragment.adapter.addAll(lst);
                regRecordFragment.listView.onLoadComplete(regRecordFragment.offset);
            } else {
                // The load-more list is told the page failed, then pageIndex is rolled back the
                // same way as in onError.
                regRecordFragment.listView.onLoadFailed();
                regRecordFragment.pageIndex = regRecordFragment.pageIndex == 1 ? regRecordFragment.pageIndex : --regRecordFragment.pageIndex;
                JLog.e(regRecordFragment.getString(R.string.service_exception_return) + res.getMsg());
                UiUtils.showToast(regRecordFragment.activity, res.getMsg());
            }
        } catch (Exception e) {
            // A decoding failure only logs and toasts, and only while the fragment is attached.
            if (regRecordFragment.isAdded()) {
                JLog.e(regRecordFragment.getString(R.string.service_access_exception) + e.toString());
                UiUtils.showToast(regRecordFragment.activity, regRecordFragment.getString(R.string.service_access_exception));
            }
        }
    }
}
