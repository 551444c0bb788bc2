/*
 * Handles the decrypted reply to a doctor-list load. On both paths it first ends the
 * pull-to-refresh animation and closes the loading dialog. On success it replaces the fragment's
 * adapter contents with the doctors grouped by department. On a non-success code, a parse failure
 * or a network error, it logs and shows a toast, but only while the fragment is still attached.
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

class OnlineDoctResponseCallback extends DecryptedStringCallback {
    private final OnlineDoctFragment fragment;
    
    OnlineDoctResponseCallback(OnlineDoctFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * 响应错误
     */
    @Override
    public void onError(Call call, Exception e) {
        // The spinners are stopped before the attachment check, so they end even if the fragment
        // has left its activity.
        fragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        // getString requires an attached fragment, so a detached one stops here without logging or
        // a toast.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }
    
    /**
     * 响应成功
     */
    @Override
    public void onResponse(String response) {
        fragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        
        try {
            ResponseDataApi responseData = ResponseJsonUtils.parseDataList(response, DoctInfo.class);
            // Code 1 is the only success value; any other code shows the server's message.
            if (responseData.getCode() == 1) {
                List doctList = (List) responseData.getData();
                fragment.adapter.clear();
                // The flat doctor list is passed through the fragment's groupByDept, and the
                // resulting groups become the adapter's rows. This branch does not check whether
                // the fragment is attached.
                fragment.adapter.addAll(fragment.groupByDept(doctList));
            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + responseData.getMsg());
                UiUtils.showToast(fragment.activity, responseData.getMsg());
            }
        } catch (Exception ex) {
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + ex.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }
}
