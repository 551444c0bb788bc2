/*
 * Handles the reply to a doctor list request by refilling the list from the first page. The
 * pull-to-refresh animation is stopped first on both paths, then the reply is decoded with Gson. A
 * success code replaces the adapter contents and gives the load-more list the record count; any
 * other code is logged and shown as a toast. Error and parse paths return quietly when the
 * fragment is no longer attached, because getString needs an attached fragment.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseDoctListApi;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class DoctListCallback extends DecryptedStringCallback {
    final DoctListFragment doctListFragment;

    DoctListCallback(DoctListFragment fragment) {
        doctListFragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // refreshComplete runs before the isAdded check, so the refresh header is released even
        // when the fragment has been detached.
        doctListFragment.mPtrFrame.refreshComplete();
        if (!doctListFragment.isAdded()) {
            return;
        }
        JLog.e(doctListFragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(doctListFragment.activity, doctListFragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        doctListFragment.mPtrFrame.refreshComplete();
        JLog.e(response);
        try {
            ResponseDoctListApi res = new Gson().fromJson(response, ResponseDoctListApi.class);
            if (res.getCode() == 1) {
                // record is saved as pageStart, which LoadMoreListener compares with the adapter
                // count. For example, a record of 25 with 10 rows shown still lets another page
                // load.
                doctListFragment.pageStart = res.getData().getRecord();
                List<DoctInfo> lst = res.getData().getList();
                // pageIndex is reset to 1, and both the adapter and the load-more state are
                // cleared before adding, so this response always replaces the list rather than
                // appending to it.
                doctListFragment.pageIndex = 1;
                doctListFragment.adapter.clear();
                doctListFragment.listView.reset();
                doctListFragment.adapter.addAll(lst);
                doctListFragment.listView.onLoadComplete(doctListFragment.pageStart);
            } else {
                if (!doctListFragment.isAdded()) {
                    return;
                }
                JLog.e(doctListFragment.getString(R.string.service_exception_return) + res.getMsg());
                UiUtils.showToast(doctListFragment.activity, doctListFragment.getString(R.string.service_exception_return) + res.getMsg());
            }
        } catch (Exception e) {
            if (!doctListFragment.isAdded()) {
                return;
            }
            JLog.e(doctListFragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(doctListFragment.activity, doctListFragment.getString(R.string.service_access_exception) + e.toString());
        }
    }
}
