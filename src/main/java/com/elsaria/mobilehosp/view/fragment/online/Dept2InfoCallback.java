/*
 * Handles the reply to a team-list request for OnlineDept2Fragment. On success it refills the
 * fragment's teams list with the parsed TeamInfo entries and hands that list to the adapter. On a
 * server error code or a parse failure it logs the problem and shows a toast. Every path first
 * ends the pull-to-refresh animation and closes the loading dialog.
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

class Dept2InfoCallback extends DecryptedStringCallback {
    final OnlineDept2Fragment fragment;

    Dept2InfoCallback(OnlineDept2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // These two calls run before the isAdded check, so the refresh header and the dialog are
        // cleared even after the fragment has detached.
        this.fragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        // getString throws IllegalStateException on a detached fragment, so the log and the toast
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
            // Only code 1 counts as success; any other code shows the server's own message.
            if (result.getCode() == 1) {
                // The list is refilled in place so that the reference stays shared with
                // Dept2DoctorClickListener, which looks up taps by position in this same list.
                this.fragment.teams.clear();
                this.fragment.teams.addAll((List) result.getData());
                this.fragment.adapter.setData(this.fragment.teams);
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
