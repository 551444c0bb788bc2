/*
 * Handles the reply to cancelling the booking at a given list position. The loading dialog is
 * dismissed first on every outcome. On success the row is removed, the total is adjusted and a
 * broadcast reports that registration history changed. Failures are logged and toasted, and the
 * toast is skipped when the fragment is detached.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Intent;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class RegRecordCancelCallback extends DecryptedStringCallback {
    final RegRecordReadyFragment regRecordFragment;
    final int position;

    RegRecordCancelCallback(RegRecordReadyFragment fragment, int position) {
        regRecordFragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        if (!regRecordFragment.isAdded()) {
            return;
        }
        JLog.e(regRecordFragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(regRecordFragment.activity, regRecordFragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseBase res = new Gson().fromJson(response, ResponseBase.class);
            if (res.getCode() == 1) {
                UiUtils.showToast(regRecordFragment.activity, "退号成功!");
                // offset holds the record total set by RegRecordListCallback. Decrementing keeps
                // it in step with the removed row; for example, 8 records becomes 7 before
                // onLoadComplete receives it.
                regRecordFragment.offset--;
                regRecordFragment.adapter.remove(position);
                regRecordFragment.listView.onLoadComplete(regRecordFragment.offset);
                // 发送广播
                Intent intent = new Intent("broadcast.regrecordhistory.data.update");
                regRecordFragment.activity.sendBroadcast(intent);
            } else {
                if (!regRecordFragment.isAdded()) {
                    return;
                }
                JLog.e(regRecordFragment.getString(R.string.service_exception_return) + res.getMsg());
                // The server's own message is shown unchanged.
                UiUtils.showToast(regRecordFragment.activity, res.getMsg());
            }
        } catch (Exception e) {
            if (!regRecordFragment.isAdded()) {
                return;
            }
            JLog.e(regRecordFragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(regRecordFragment.activity, regRecordFragment.getString(R.string.service_access_exception));
        }
    }
}
