/*
 * Handles one page of the report list request for QueryReportZyActivity, writing into its adapter
 * and paged list view. A reply with code 1 stores the record value in lisOffset and clears the
 * list when page 1 was requested. It then appends the rows and calls onLoadComplete. A network
 * error, a non-1 code or a parse failure dismisses the loader and marks the load failed. It also
 * steps lisPageIndex back one page unless it is 1, so the next load asks for the same page again.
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

class LisListCallback extends DecryptedStringCallback {
    final QueryReportZyActivity activity;
    LisListCallback(QueryReportZyActivity activity){
        this.activity=activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        this.activity.listViewLis.onLoadFailed();
        // If page 3 fails, lisPageIndex becomes 2; page 1 stays 1, so the index never drops below
        // 1.
        this.activity.lisPageIndex = this.activity.lisPageIndex == 1 ? this.activity.lisPageIndex : --this.activity.lisPageIndex;
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String s) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(s);
        try {
            Gson gson = new Gson();
            ResponseLisListApi api = gson.fromJson(s, ResponseLisListApi.class);
            if (api.getCode() == 1) {
                // The record value from the reply is kept in lisOffset and handed to
                // onLoadComplete below.
                this.activity.lisOffset = api.getData().getRecord();
                List<LisList> lists = api.getData().getList();
                // Page 1 is a fresh load, so earlier rows and the list view's paging state are
                // cleared before the new rows are added; later pages append.
                if (this.activity.lisPageIndex == 1) {
                    this.activity.lisAdapter.clear();
                    this.activity.listViewLis.reset();
                }
                this.activity.lisAdapter.addAll(lists);
                activity.listViewLis.onLoadComplete(this.activity.lisOffset);
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(activity.activity, api.getMsg());
                this.activity.listViewLis.onLoadFailed();
                this.activity.lisPageIndex = this.activity.lisPageIndex == 1 ? this.activity.lisPageIndex : --this.activity.lisPageIndex;
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
            this.activity.listViewLis.onLoadFailed();
            this.activity.lisPageIndex = this.activity.lisPageIndex == 1 ? this.activity.lisPageIndex : --this.activity.lisPageIndex;
        }
    }
}
