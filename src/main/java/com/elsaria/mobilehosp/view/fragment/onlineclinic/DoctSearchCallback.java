/*
 * Replaces the doctor search results with the doctors in the server's reply. The loading dialog is
 * closed first on every path. With code 1, the adapter is cleared and refilled from the data list.
 * Any other code keeps the old rows and toasts the server message. A failed call or parse shows a
 * fixed error toast.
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

class DoctSearchCallback extends DecryptedStringCallback {
    DoctSearchCallback(DoctSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseDataApi<List<DoctInfo>> responseApi = ResponseJsonUtils.parseDataList(
                    response, DoctInfo.class);
            if (responseApi.getCode() == 1) {
                List<DoctInfo> list = responseApi.getData();
                // Clearing before adding makes each reply replace the list instead of appending to
                // it. An exception from either step goes to the catch below.
                fragment.adapter.clear();
                fragment.adapter.addAll(list);
            } else {
                JLog.e(fragment.getString(R.string.service_exception_return) + responseApi.getMsg());
                UiUtils.showToast(fragment.activity, responseApi.getMsg());
            }
        } catch (Exception e) {
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }

    }

    final DoctSearchFragment fragment;
}
