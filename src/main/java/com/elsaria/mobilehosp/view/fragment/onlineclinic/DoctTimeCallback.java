/*
 * Finds the clinic time of the doctor shown on the detail page in a DoctInfo list from the server.
 * After the loading dialog closes, code 1 scans for the entry whose doctor ID equals
 * fragment.doctInfo's and shows that entry's clinic time. Other codes toast the server message.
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

class DoctTimeCallback extends DecryptedStringCallback {
    DoctTimeCallback(OnlineClinicDetailFragment fragment) {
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
                // The scan stops at the first match, so later entries with the same ID are
                // ignored, and no match leaves textTime unchanged. An exception during the scan,
                // such as from a null list, ends in the generic toast below.
                for (DoctInfo docInfo : list) {
                    if (docInfo.getDoctId().equals(fragment.doctInfo.getDoctId())) {
                        fragment.textTime.setText(docInfo.getClinTime());
                        break;
                    }
                }
            } else {
                JLog.e(fragment.getString(R.string.service_exception_return) + responseApi.getMsg());
                UiUtils.showToast(fragment.activity, responseApi.getMsg());
            }
        } catch (Exception e) {
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }

    }

    final OnlineClinicDetailFragment fragment;
}
