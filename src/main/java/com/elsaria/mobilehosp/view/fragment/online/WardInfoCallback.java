/*
 * Handles the ward team-list reply for OnlineWardFragment. On code 1 it refills teamList with the
 * parsed TeamInfo entries and hands the list to the adapter. Other codes and parse failures are
 * logged and shown as toasts while the fragment is attached. Every path first ends the
 * pull-to-refresh and closes the loading dialog.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseDataApi;
import com.elsaria.mobilehosp.logic.model.TeamInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.ResponseJsonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class WardInfoCallback extends DecryptedStringCallback {
    final OnlineWardFragment fragment;

    WardInfoCallback(OnlineWardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Cleanup comes before the isAdded check, so the header and the dialog are cleared even
        // after the fragment detaches.
        this.fragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        // getString throws IllegalStateException on a detached fragment, so logging and the toast
        // are skipped then.
        if (!this.fragment.isAdded()) {
            return;
        }
        JLog.e(this.fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(this.fragment.activity, this.fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        this.fragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseDataApi result = ResponseJsonUtils.parseDataList(response, TeamInfo.class);
            // Only code 1 is treated as success; any other code shows the server's message.
            if (result.getCode() == 1) {
                // teamList is refilled in place because WardDoctClickListener indexes into it and
                // WardTouchListener clears it.
                this.fragment.teamList.clear();
                this.fragment.teamList.addAll((List) result.getData());
                this.fragment.adapter.setData(this.fragment.teamList);
                this.fragment.adapter.notifyDataSetChanged();
                return;
            }
            if (!this.fragment.isAdded()) {
                return;
            }
            JLog.e(this.fragment.getString(R.string.service_exception_return) + result.getMsg());
            UiUtils.showToast(this.fragment.activity, result.getMsg());
        } catch (Exception e) {
            if (!this.fragment.isAdded()) {
                return;
            }
            JLog.e(this.fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(this.fragment.activity, this.fragment.getString(R.string.service_access_exception));
        }
    }
}
