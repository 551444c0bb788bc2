/*
 * Handles replies for one page of the inpatient report list and updates the activity's paging
 * fields, adapter and list view.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponsePacsListApi;
import com.elsaria.mobilehosp.logic.model.PacsList;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class QueryReportZyCallback extends DecryptedStringCallback  {

    final QueryReportZyActivity activity;

    QueryReportZyCallback(QueryReportZyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The loading dialog is dismissed first on every path, so it never stays up after a reply
        // or error.
        LoadingDialogUtils.dismissLoading();
        activity.listViewPacs.onLoadFailed();
        // Step back to the previous page unless already on the first one
        activity.pacsPageIndex = activity.pacsPageIndex == 1 ? activity.pacsPageIndex : --activity.pacsPageIndex;
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponsePacsListApi responseApi = gson.fromJson(response, ResponsePacsListApi.class);
            if (responseApi.getCode() == 1) {
                // pacsOffset receives the total record count from the reply, and that value is
                // passed to onLoadComplete below.
                activity.pacsOffset = responseApi.getData().getRecord();
                List<PacsList> thisDataSet = responseApi.getData().getList();
                // Page 1 means a fresh load: the adapter is cleared and the list's paging state
                // reset before rows are added.
                if (activity.pacsPageIndex == 1) {
                    activity.pacsAdapter.clear();
                    activity.listViewPacs.reset();
                }
                // Later pages are appended after earlier rows.
                activity.pacsAdapter.addAll(thisDataSet);
                activity.listViewPacs.onLoadComplete(activity.pacsOffset);
            } else {
                activity.listViewPacs.onLoadFailed();
                // Example: a server rejection while loading page 4 leaves pacsPageIndex at 3, so
                // the next load retries page 4.
                activity.pacsPageIndex = activity.pacsPageIndex == 1 ? activity.pacsPageIndex : --activity.pacsPageIndex;
                JLog.e(activity.getString(R.string.service_exception_return) + responseApi.getMsg());
                UiUtils.showToast(activity.activity, responseApi.getMsg());
            }
        } catch (Exception e) {
            activity.listViewPacs.onLoadFailed();
            activity.pacsPageIndex = activity.pacsPageIndex == 1 ? activity.pacsPageIndex : --activity.pacsPageIndex;
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
