/*
 * Handles the paged reply for LIS reports on the report screen, appending each page to lisAdapter
 * and telling the load-more list how many records exist in total. The screen's lisPageIndex is
 * shared with whatever sends the requests: page 1 clears the adapter and resets the list, and
 * later pages append. Every failure path closes the loading dialog, ends the load-more state and
 * steps the page index back one, stopping at 1.
 */
package com.elsaria.mobilehosp.view.activity;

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

/**
 * LIS报告回调
 */
class LisReportListCallback extends DecryptedStringCallback {

    final QuertReportMzActivity activity;

    LisReportListCallback(QuertReportMzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        activity.listViewReport.onLoadMoreComplete();
        // Decrementing only above 1 lets the next scroll retry the failed page; after a failed
        // page 4, lisPageIndex returns to 3.
        activity.lisPageIndex = activity.lisPageIndex == 1 ? activity.lisPageIndex : --activity.lisPageIndex;
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseLisListApi responseApi = gson.fromJson(response, ResponseLisListApi.class);
            if (responseApi.getCode() == 1) {
                // 总数量
                activity.lisOffset = responseApi.getData().getRecord();
                // 列表数据
                List<LisList> lisLists = responseApi.getData().getList();
                // On page 1 the list and its footer are reset before the new rows go in, so a
                // refresh shows only the fresh page and the footer works from the new total.
                if (activity.lisPageIndex == 1) {
                    activity.lisAdapter.clear();
                    // 重置刷新控件
                    activity.listViewReport.reset();
                }
                // 加载ListView
                activity.lisAdapter.addAll(lisLists);
                // 刷新ListView
                activity.listViewReport.onLoadComplete(activity.lisOffset);
            } else {
                // 请求失败
                JLog.e(activity.getString(R.string.service_exception_return) + responseApi.getMsg());
                UiUtils.showToast(activity.activity, responseApi.getMsg());
                activity.listViewReport.onLoadMoreComplete();
                activity.lisPageIndex = activity.lisPageIndex == 1 ? activity.lisPageIndex : --activity.lisPageIndex;
            }
        } catch (Exception e) { // json解析异常
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
            activity.listViewReport.onLoadMoreComplete();
            activity.lisPageIndex = activity.lisPageIndex == 1 ? activity.lisPageIndex : --activity.lisPageIndex;
        }
    }
}
