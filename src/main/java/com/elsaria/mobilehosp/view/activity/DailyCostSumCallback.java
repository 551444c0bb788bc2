/*
 * Handles the paged reply for daily cost totals and turns each day's total into a list row for the
 * activity's load-more list. Each summary entry becomes an MzDailyCostList whose time field holds
 * the day and whose item name holds the total. The server's record count is stored as pageCount
 * and handed to the list footer, which uses it to judge whether more pages remain. On every
 * failure path the page index steps back one, stopping at 1, so the next load asks for the same
 * page again.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseMzDailyCostSumApi;
import com.elsaria.mobilehosp.logic.model.MzDailyCostList;
import com.elsaria.mobilehosp.logic.model.MzDailyCostSumList;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 门诊住院费用汇总查询回调
 */
class DailyCostSumCallback extends DecryptedStringCallback {

    final ZyDialyCostActivity activity;

    DailyCostSumCallback(ZyDialyCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Stepping back only above page 1 keeps the index from reaching 0. For example, a failed
        // load of page 3 leaves pageIndex at 2, so the next scroll asks for page 3 again.
        activity.pageIndex = activity.pageIndex == 1 ? activity.pageIndex : --activity.pageIndex;
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseMzDailyCostSumApi responseApi = gson.fromJson(response, ResponseMzDailyCostSumApi.class);
            if (responseApi.getCode() == 1) {
        /* 总记录数 */
                activity.pageCount = responseApi.getData().getRecord();
                List<MzDailyCostSumList> costSumLists = responseApi.getData().getList();
                // Page 1 is a fresh load, so the footer goes back to its loading state and old rows are
                // dropped before the new ones are appended.
                if (activity.pageIndex == 1) {
                    activity.listViewZyDialyCost.showRefreshing();
                    /* 列表数据 */
                    activity.dailyCosts.clear();
                }
                // With a record count of 0 no rows are added, so a page 1 reply leaves the list
                // empty.
                if (activity.pageCount > 0) {
                    for (MzDailyCostSumList costSumList : costSumLists) {
                        MzDailyCostList dailyCost = new MzDailyCostList();
                        dailyCost.setChgDTime(costSumList.getChgDay());
                        dailyCost.setItemName(costSumList.getChgSum());
                        activity.dailyCosts.add(dailyCost);
                    }
                }

                // The footer receives the total record count, not the number of rows added by this
                // page.
                activity.listViewZyDialyCost.updateFooterState(activity.pageCount);
            } else {
                // 请求失败
                JLog.e(activity.getString(R.string.service_exception_return) + responseApi.getMsg());
                activity.listViewZyDialyCost.showNetError();
                activity.pageIndex = activity.pageIndex == 1 ? activity.pageIndex : --activity.pageIndex;
                UiUtils.showToast(activity.activity, responseApi.getMsg());
            }
        } catch (Exception e) { // json解析异常
            activity.listViewZyDialyCost.showNetError();
            activity.pageIndex = activity.pageIndex == 1 ? activity.pageIndex : --activity.pageIndex;
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
