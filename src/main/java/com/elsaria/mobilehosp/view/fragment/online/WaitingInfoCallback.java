/*
 * Handles the reply to an OnlineWaitingFragment request. Both outcomes close the loading dialog.
 * An error is logged and shown as a timeout toast only while the fragment is attached, and a
 * successful reply is written to the log without being parsed.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class WaitingInfoCallback extends DecryptedStringCallback {
    final OnlineWaitingFragment fragment;

    WaitingInfoCallback(OnlineWaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        // getString needs an attached fragment, so a detached fragment shows nothing.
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
    }
}
