/*
 * Applies one page of the doctor list request to AppointMainFragment. Every path first ends the
 * pull-to-refresh animation. On success it stores the server's total record count, clears the
 * adapter when page 1 was loaded, appends the page and passes the total to the list. On an error,
 * a failed code or a parse failure it marks the load failed and steps pageIndex back one so the
 * same page can be requested again.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseDoctListApi;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class DoctorListCallback extends DecryptedStringCallback {
    final AppointMainFragment fragment;

    DoctorListCallback(AppointMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.mPtrFrame.refreshComplete();
        fragment.listViewDoctor.onLoadFailed();
        // pageIndex is rolled back but never below 1: a failed page 3 leaves it at 2, so the next
        // DoctorLoadMoreListener call increments it to 3 and retries that page, while a failed
        // page 1 stays at 1.
        fragment.pageIndex = (fragment.pageIndex == 1) ? fragment.pageIndex : fragment.pageIndex - 1;
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        fragment.mPtrFrame.refreshComplete();
        JLog.e(response);

        try {
            Gson gson = new Gson();
            ResponseDoctListApi responseApi = gson.fromJson(response, ResponseDoctListApi.class);
            if (responseApi.getCode() == 1) {
                // The server's total record count is what DoctorLoadMoreListener compares against to
                // stop paging.
                fragment.doctorCount = responseApi.getData().getRecord();
                List<DoctInfo> data = responseApi.getData().getList();
                // Page 1 means a fresh load or refresh, so the old rows and the list's load-more
                // state are dropped before the new rows are appended.
                if (fragment.pageIndex == 1) {
                    fragment.doctorAdapter.clear();
                    fragment.listViewDoctor.reset();
                }
                fragment.doctorAdapter.addAll(data);
                fragment.listViewDoctor.onLoadComplete(fragment.doctorCount);
            } else {
                fragment.listViewDoctor.onLoadFailed();
                fragment.pageIndex = (fragment.pageIndex == 1) ? fragment.pageIndex : fragment.pageIndex - 1;
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + responseApi.getMsg());
                UiUtils.showToast(fragment.activity, responseApi.getMsg());
            }
        } catch (Exception e) {
            // Also reached when fromJson returns null or getData() is null, because dereferencing
            // either throws.
            fragment.listViewDoctor.onLoadFailed();
            fragment.pageIndex = (fragment.pageIndex == 1) ? fragment.pageIndex : fragment.pageIndex - 1;
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }
}
