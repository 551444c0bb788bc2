/*
 * Loads one page of registration history into RegRecordHistoryFragment. On success it stores the
 * server's total record count in fragment.offset. When pageIndex is 1 it clears the adapter and
 * resets the list, then appends the page and reports the total to the list. On a network error or
 * a non-1 code it steps pageIndex back by one, but never below 1, so the next load asks for the
 * same page again.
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

class RegRecordHistoryCallback extends DecryptedStringCallback {

    final RegRecordHistoryFragment fragment;

    RegRecordHistoryCallback(RegRecordHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Example: a failed load of page 3 sets pageIndex to 2, and page 1 stays 1. This runs
        // before the attach check, so the paging state is corrected even for a detached fragment.
        fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) +
                e.toString());
        UiUtils.showToast(fragment.activity,
                fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String record) {
        // The whole raw reply is logged at error level before parsing.
        JLog.e(record);
        try {
            Gson gson = new Gson();
            ResponseRegListApi regListApi = gson.fromJson(record, ResponseRegListApi.class);

            if (regListApi.getCode() == 1) {
                // offset holds the server's total record count. The load-more listener compares it
                // with the adapter count to decide whether another page exists.
                fragment.offset = regListApi.getData().getRecord();
                List<RegOrderModel> list = regListApi.getData().getList();

                // The first page replaces the current rows, and later pages append to them.
                if (fragment.pageIndex == 1) {
                    fragment.adapter.clear();
                    fragment.listView.reset();
                }

                fragment.adapter.addAll(list);
                fragment.listView.onLoadComplete(fragment.offset);
            } else {
                // The list is told the load failed before pageIndex is rolled back, in the same
                // way as in onError.
                fragment.listView.onLoadFailed();
                fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
                JLog.e(fragment.getString(R.string.service_exception_return) +
                        regListApi.getMsg());
                UiUtils.showToast(fragment.activity, regListApi.getMsg());
            }
        } catch (Exception e) {
            // Parse failures are reported only while the fragment is attached, because getString
            // needs it.
            if (fragment.isAdded()) {
                JLog.e(fragment.getString(R.string.service_access_exception) +
                        e.toString());
                UiUtils.showToast(fragment.activity,
                        fragment.getString(R.string.service_access_exception));
            }
        }
    }

}
