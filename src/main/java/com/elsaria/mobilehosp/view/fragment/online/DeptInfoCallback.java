/*
 * Handles the department-list reply for OnlineDeptFragment. On code 1 it refills the fragment's
 * depts list with the parsed Dept entries and gives that list to the adapter. Otherwise, or when
 * parsing fails, it logs and toasts an error, but only while the fragment is still attached. The
 * loading dialog is closed first on every path.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseDataApi;
import com.elsaria.mobilehosp.logic.db.entity.Dept;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.ResponseJsonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.Collection;

import okhttp3.Call;

class DeptInfoCallback extends DecryptedStringCallback {
    final OnlineDeptFragment fragment;

    DeptInfoCallback(OnlineDeptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Dismissing before the isAdded check closes the dialog even when the fragment has already
        // detached.
        LoadingDialogUtils.dismissLoading();
        // getString needs an attached fragment, so nothing is logged or shown once it has
        // detached.
        if (!this.fragment.isAdded()) {
            return;
        }
        JLog.e(this.fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(this.fragment.activity, this.fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseDataApi result = ResponseJsonUtils.parseDataList(response, Dept.class);
            JLog.e(result.toString());
            if (result.getCode() == 1) {
                // The list is refilled in place rather than replaced, because
                // DeptSearchClickListener filters from it and DeptClickListener indexes into it.
                this.fragment.depts.clear();
                this.fragment.depts.addAll((Collection) result.getData());
                this.fragment.adapter.setData(this.fragment.depts);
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
