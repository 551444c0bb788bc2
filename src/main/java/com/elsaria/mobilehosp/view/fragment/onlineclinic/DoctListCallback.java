/*
 * Handles the doctor-list reply to OnlineClinicMainFragment.loadDoctors, which shows a loading
 * dialog and is also run by pull to refresh. Every outcome first ends the refresh and hides that
 * dialog. On success the adapter's rows are replaced; otherwise an error is logged and shown as a
 * toast.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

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

/**
 * 顾问列表请求回调
 */
class DoctListCallback extends DecryptedStringCallback {

    final OnlineClinicMainFragment fragment;

    DoctListCallback(OnlineClinicMainFragment f) {
        fragment = f;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        // getString needs the fragment attached to its activity, so a reply that arrives after it
        // has left stops here with no message.
        if (!fragment.isAdded()) {
            return;
        }
        String errorMsg = fragment.getString(R.string.service_access_exception) + e.toString();
        JLog.e(errorMsg);
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        fragment.mPtrFrame.refreshComplete();
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            //解析返回的列表
            ResponseDataApi api = ResponseJsonUtils.parseDataList(response, DoctInfo.class);
            // Only code 1 counts as success; any other code shows the server's own msg text as the
            // toast.
            if (api.getCode() == 1) {
                List<DoctInfo> doctList = (List<DoctInfo>) api.getData();
                // Clearing before addAll makes each load replace the rows instead of appending to
                // them; an empty list leaves the list view empty.
                fragment.doctAdapter.clear();//清空所有内容
                fragment.doctAdapter.addAll(doctList);
            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                String errorMsg = fragment.getString(R.string.service_exception_return) + api.getMsg();
                JLog.e(errorMsg);
                UiUtils.showToast(fragment.activity, api.getMsg());
            }
        } catch (Exception e) {
            // A parse or cast failure lands here and shows a generic message instead of the
            // server's text.
            if (!fragment.isAdded()) {
                return;
            }
            String errorMsg = fragment.getString(R.string.service_access_exception) + e.toString();
            JLog.e(errorMsg);
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }
}
