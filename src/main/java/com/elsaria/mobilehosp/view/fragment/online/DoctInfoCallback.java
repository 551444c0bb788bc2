/*
 * Handles the doctor-list reply for OnlineDeptDoctFragment. On code 1 the parsed DoctInfo list
 * goes straight to the adapter, and DoctScheduleClickListener later reads from the adapter by
 * position. Other codes and parse failures are logged and shown as toasts while the fragment is
 * attached. Every path first ends the pull-to-refresh and closes the loading dialog.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseDataApi;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.ResponseJsonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class DoctInfoCallback extends DecryptedStringCallback {
    final OnlineDeptDoctFragment fragment;

    DoctInfoCallback(OnlineDeptDoctFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Both calls come before the isAdded check, so the UI resets even for a detached fragment.
        this.fragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        // getString would throw IllegalStateException on a detached fragment.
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
            ResponseDataApi result = ResponseJsonUtils.parseDataList(response, DoctInfo.class);
            if (result.getCode() == 1) {
                // The parsed list goes to the adapter without being stored in a fragment field
                // here.
                this.fragment.adapter.setData((List) result.getData());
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
