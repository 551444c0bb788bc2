/*
 * Handles one page of the medication trace list request for MedTraceActivity. A reply with code 1
 * stores the record value in cardIndex and clears the adapter and list view when page 1 was
 * requested. It then appends the rows and passes cardIndex to onLoadComplete. A non-1 code or a
 * parse failure marks the load failed, shows the server or access message and moves pageIndex back
 * one page unless it is 1.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseMedTraceApi;
import com.elsaria.mobilehosp.logic.model.MedTraceModel;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class MedTraceListCallback extends DecryptedStringCallback {
    final MedTraceActivity activity;
    MedTraceListCallback(MedTraceActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // On a network error pageIndex goes back one page, so 2 becomes 1 and 1 stays 1, and the
        // next request retries the same page; then a timeout toast is shown.
        this.activity.pageIndex = this.activity.pageIndex == 1 ? this.activity.pageIndex : --this.activity.pageIndex;
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String s) {
        JLog.e(s);
        try {
            Gson gson = new Gson();
            ResponseMedTraceApi api = gson.fromJson(s, ResponseMedTraceApi.class);
            if (api.getCode() == 1) {
                this.activity.cardIndex = api.getData().getRecord();
                List<MedTraceModel> models = api.getData().getList();
                // A reply for page 1 replaces the list contents; replies for higher pages are
                // appended.
                if (this.activity.pageIndex == 1) {
                    this.activity.adapter.clear();
                    activity.listViewMedTrace.reset();
                }
                this.activity.adapter.addAll(models);
                activity.listViewMedTrace.onLoadComplete(this.activity.cardIndex);
            } else {
                activity.listViewMedTrace.onLoadFailed();
                this.activity.pageIndex = this.activity.pageIndex == 1 ? this.activity.pageIndex : --this.activity.pageIndex;
                JLog.e(activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(activity.activity, api.getMsg());
            }
        } catch (Exception e) {
            activity.listViewMedTrace.onLoadFailed();
            this.activity.pageIndex = this.activity.pageIndex == 1 ? this.activity.pageIndex : --this.activity.pageIndex;
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
