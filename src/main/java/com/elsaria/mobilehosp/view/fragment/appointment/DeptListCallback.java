/*
 * Handles the reply to a department-list request for AppointMainFragment. Both outcomes first
 * dismiss the loading dialog. On success the JSON is parsed, each department is saved through
 * DeptDao, and all of them are appended to the fragment's deptList. On a network error, or a
 * failure while parsing or saving, the error is logged and a toast is shown, but only while the
 * fragment is still added.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseDeptListApi;
import com.elsaria.mobilehosp.logic.db.dao.DeptDao;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

/**
 * 预约服务：查询科室列表：回调类
 */
class DeptListCallback extends DecryptedStringCallback {

    final AppointMainFragment fragment;

    DeptListCallback(AppointMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        // A detached fragment cannot resolve strings or show the toast, so the error is silently
        // dropped.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseDeptListApi responseApi = gson.fromJson(response, ResponseDeptListApi.class);


            DeptDao dao = new DeptDao(ThisApp.appContext);
            // Every row is stored before the list reaches the fragment. An exception part way
            // through leaves the earlier rows saved and deptList unchanged.
            for (int i = 0; i < responseApi.getData().getList().size(); i++) {
                dao.createOrUpdate(responseApi.getData().getList().get(i));
            }

            fragment.deptList.addAll(responseApi.getData().getList());

        } catch (Exception e) {
            // The same added check as in onError, since getString and the toast need an attached
            // fragment.
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }
}
