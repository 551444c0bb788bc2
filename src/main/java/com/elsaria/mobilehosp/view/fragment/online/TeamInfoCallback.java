/*
 * Handles the team-list reply for OnlineTeamFragment. On code 1 the flat TeamInfo list is grouped
 * by department through groupByDept, and those groups replace the adapter's contents. Other codes
 * and parse failures are logged and shown as toasts if the fragment is still attached. The refresh
 * header and the loading dialog are cleared first on every path.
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

class TeamInfoCallback extends DecryptedStringCallback {
    final OnlineTeamFragment fragment;

    TeamInfoCallback(OnlineTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // This runs before the isAdded check, so a detached fragment does not leave the refresh
        // indicator running.
        this.fragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        // getString throws IllegalStateException when the fragment is detached.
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
            if (result.getCode() == 1) {
                // Clearing first keeps groups from an earlier load from piling up;
                // TeamRefreshHandler also clears before it reloads.
                this.fragment.adapter.clear();
                this.fragment.adapter.addAll(this.fragment.groupByDept((List) result.getData()));
            } else {
                if (!this.fragment.isAdded()) {
                    return;
                }
                JLog.e(this.fragment.getString(R.string.service_exception_return) + result.getMsg());
                UiUtils.showToast(this.fragment.activity, result.getMsg());
            }
        } catch (Exception e) {
            if (!this.fragment.isAdded()) {
                return;
            }
            JLog.e(this.fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(this.fragment.activity, this.fragment.getString(R.string.service_access_exception));
        }
    }
}
