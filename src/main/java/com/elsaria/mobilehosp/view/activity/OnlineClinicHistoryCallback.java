/*
 * Handles the server's reply to a page request for OnlineClinicHistoryActivity's list, and in
 * every case ends the pull-to-refresh. A reply with code 1 stores the total record count, and when
 * page 1 was requested it also clears the adapter and resets the list. It then appends the rows
 * and passes the total to the list. A transport error, a different code or any exception marks the
 * load failed, moves pageIndex back one and shows a toast.
 */
package com.elsaria.mobilehosp.view.activity;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.logic.api.ResponsePageDataApi;
import com.elsaria.mobilehosp.logic.model.OnlineClinicInfo;
import com.elsaria.mobilehosp.logic.utils.ResponseJsonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

import java.util.List;

import okhttp3.Call;

class OnlineClinicHistoryCallback extends DecryptedStringCallback {
    final OnlineClinicHistoryActivity activity;

    OnlineClinicHistoryCallback(OnlineClinicHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.mPtrFrame.refreshComplete();
        activity.listViewOnlineClinicHistory.onLoadFailed();
        // Moving back means the next increment asks for the failed page again, e.g. a failed page
        // 3 leaves pageIndex at 2. Page 1 stays at 1, so pageIndex never drops to 0.
        activity.pageIndex = activity.pageIndex == 1 ? activity.pageIndex : activity.pageIndex - 1;
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        activity.mPtrFrame.refreshComplete();
        JLog.e(response);
        try {
            ResponsePageDataApi<List<OnlineClinicInfo>> responseApi = ResponseJsonUtils.parsePageDataList(response, OnlineClinicInfo.class);
            if (responseApi.getCode() == 1) {
                activity.itemCount = responseApi.getData().getRecord();
                List<OnlineClinicInfo> clinList = responseApi.getData().getList();
                // A page-1 reply replaces the list, as after a refresh; later pages are added to
                // the end.
                if (activity.pageIndex == 1) {
                    activity.adapter.clear();
                    activity.listViewOnlineClinicHistory.reset();
                }
                activity.adapter.addAll(clinList);
                activity.listViewOnlineClinicHistory.onLoadComplete(activity.itemCount);
            } else {
                activity.listViewOnlineClinicHistory.onLoadFailed();
                activity.pageIndex = activity.pageIndex == 1 ? activity.pageIndex : activity.pageIndex - 1;
                JLog.e(activity.getString(R.string.service_exception_return) + responseApi.getMsg());
                UiUtils.showToast(activity.activity, responseApi.getMsg());
            }
        } catch (Exception e) {
            activity.listViewOnlineClinicHistory.onLoadFailed();
            activity.pageIndex = activity.pageIndex == 1 ? activity.pageIndex : activity.pageIndex - 1;
            JLog.e(activity.getString(R.string.service_exception_return) + response);
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
