/*
 * Fills the four history fields of the disease page (past, family, allergic and personal) from a
 * paged reply of MzCardDiscase records. The loading dialog is dismissed first on every path. Only
 * the first record is used. Null data, a null list or an empty page leave the fields as they were.
 * A non-1 code toasts the server message. A reply that fails to parse is logged raw and shown as a
 * fixed error toast on ThisApp.currentActivity.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponsePageDataApi;
import com.elsaria.mobilehosp.logic.model.MzCardDiscase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.ResponseJsonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class DiseaseHistoryCallback extends DecryptedStringCallback {
    DiseaseHistoryCallback(OnlineClinicDiseaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(ThisApp.currentActivity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            // parsePageDataList wraps the records in a page object, so the list sits at
            // getData().getList() rather than at getData().
            ResponsePageDataApi<List<MzCardDiscase>> responseApi = ResponseJsonUtils.parsePageDataList(
                    response, MzCardDiscase.class);
            if (responseApi.getCode() == 1) {
                if (responseApi.getData() != null) {
                    List<MzCardDiscase> list = responseApi.getData().getList();
                    // With three records, for example, all four fields come from index 0 and the
                    // other two records are ignored. Which record comes first depends on the order
                    // the server sends.
                    if (list != null && list.size() > 0) {
                        fragment.textPastHistory.setText(list.get(0).getPastHistory());
                        fragment.textFamilyHistory.setText(list.get(0).getFamilyHistory());
                        fragment.textAllergicHistory.setText(list.get(0).getAllergicHistory());
                        fragment.textPersonHistory.setText(list.get(0).getPersonHistory());
                    }
                }
            } else {
                JLog.e(fragment.getString(R.string.service_exception_return) + responseApi.getMsg());
                UiUtils.showToast(ThisApp.currentActivity, responseApi.getMsg());
            }
        } catch (Exception e) {
            JLog.e(fragment.getString(R.string.service_exception_return) + response);
            UiUtils.showToast(ThisApp.currentActivity, fragment.getString(R.string.service_access_exception));
        }
    }

    final OnlineClinicDiseaseFragment fragment;
}
