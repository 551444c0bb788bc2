/*
 * Handles the server reply for one page of nearest drug stores and writes the outcome back into
 * the popup's shared fields. On success it records the total count, replaces the list for page 1
 * or appends for later pages, and tells the list view that loading finished. On any failure it
 * rolls pageIndex back, so the next load-more asks for the same page again.
 */
package com.elsaria.mobilehosp.pay;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseNearestDrugStoreListApi;
import com.elsaria.mobilehosp.logic.model.NearestDrugStore;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * OkHttp回调：查询最近药店
 */
class DrugStoreCallback extends DecryptedStringCallback {
    final NearestDrugStorePopup popup;

    DrugStoreCallback(NearestDrugStorePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The rollback never goes below 1: a failed page 3 leaves pageIndex at 2, and
        // LoadMoreListener's next increment requests page 3 again.
        popup.pageIndex = popup.pageIndex == 1 ? popup.pageIndex : --popup.pageIndex;
        JLog.e(popup.activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(popup.activity, popup.activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);

        try {
            ResponseNearestDrugStoreListApi api = new Gson().fromJson(response, ResponseNearestDrugStoreListApi.class);
            if(api.getCode() == 1) {
                popup.totalRecords = api.getData().getRecord();
                List<NearestDrugStore> list = api.getData().getList();

                // Page 1 means a fresh load, so old rows are cleared before the new ones are
                // added; later pages are appended.
                if(popup.pageIndex == 1){
                    popup.adapter.clear();
                }
                popup.adapter.addAll(list);
                popup.listView.onLoadComplete(popup.totalRecords);
            } else {
                JLog.e(popup.activity.getString(R.string.service_exception_return) + api.getMsg());
                popup.listView.onLoadFailed();
                popup.pageIndex = popup.pageIndex == 1 ? popup.pageIndex : --popup.pageIndex;
                UiUtils.showToast(popup.activity, api.getMsg());
            }
        } catch (Exception e) {
            popup.listView.onLoadFailed();
            popup.pageIndex = popup.pageIndex == 1 ? popup.pageIndex : --popup.pageIndex;
            JLog.e(popup.activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(popup.activity, popup.activity.getString(R.string.service_access_exception) + e.toString());
        }
    }
}
