/*
 * Handles one page of the recharge record list during paged loading. On success it stores the
 * total count, and on page 1 it clears the adapter and resets the list. It then appends the page's
 * records and reports completion with the total. On a network error, failure code or parse error
 * it steps the page index back by one but never below 1, so the same page is asked for again. The
 * failure-code and parse-error paths also mark the load failed and show a toast.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.logic.api.ResponseRechargeRecordListApi;
import com.elsaria.mobilehosp.logic.model.RechargeRecord;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

import java.util.List;

import okhttp3.Call;

class RechargeRecordListCallback extends DecryptedStringCallback {

    final RechargeRecordActivity activity;

    RechargeRecordListCallback(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Uses pre-decrement, so page 3 becomes 2 and page 1 stays 1; this path neither calls
        // onLoadFailed nor shows a toast.
        activity.pageIndex = (activity.pageIndex == 1) ? activity.pageIndex : --activity.pageIndex;
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseRechargeRecordListApi responseJson = gson.fromJson(response, ResponseRechargeRecordListApi.class);
            if (responseJson.getCode() == 1) {
                activity.totalCount = responseJson.getData().getRecord();
                List<RechargeRecord> recordList = responseJson.getData().getList();
                // Page 1 replaces the list contents; later pages are appended to what is already
                // shown.
                if (activity.pageIndex == 1) {
                    activity.adapter.clear();
                    activity.listViewRechargeRecord.reset();
                }
                activity.adapter.addAll(recordList);
                activity.listViewRechargeRecord.onLoadComplete(activity.totalCount);
            } else {
                activity.listViewRechargeRecord.onLoadFailed();
                activity.pageIndex = (activity.pageIndex == 1) ? activity.pageIndex : --activity.pageIndex;
                JLog.e(activity.getString(R.string.service_exception_return) + responseJson.getMsg());
                UiUtils.showToast(activity.activity, responseJson.getMsg());
            }
        } catch (Exception e) {
            activity.listViewRechargeRecord.onLoadFailed();
            activity.pageIndex = (activity.pageIndex == 1) ? activity.pageIndex : --activity.pageIndex;
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
