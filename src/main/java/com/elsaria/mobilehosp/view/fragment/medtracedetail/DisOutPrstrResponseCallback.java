/*
 * Processes one page reply for DisOutPrstrFragment. A code of 1 stores totalCount, then either
 * resets or extends the adapter and tells listViewDisOutPrstr the load is done. Any other code, or
 * any exception, marks the load as failed, rolls pageIndex back and shows a toast if the fragment
 * is still attached.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseClinRecordPrstrListApi;
import com.elsaria.mobilehosp.logic.model.ClinRecordPrstrInfoModel;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class DisOutPrstrResponseCallback extends DecryptedStringCallback {
    final DisOutPrstrFragment fragment;

    DisOutPrstrResponseCallback(DisOutPrstrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Steps pageIndex back without going below 1, so a failed page 2 returns to 1 and the next
        // scroll asks for page 2 again. Unlike the failure paths in onResponse, this one does not
        // call onLoadFailed.
        fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
        // getString and the toast need an attached fragment, so they are skipped once it is
        // detached.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);
        ResponseClinRecordPrstrListApi resInfo;
        try {
            Gson gson = new Gson();
            resInfo = gson.fromJson(response, ResponseClinRecordPrstrListApi.class);
            if (resInfo.getCode() == 1) {
                fragment.totalCount = resInfo.getData().getRecord();
                List<ClinRecordPrstrInfoModel> mList = resInfo.getData().getList();
                // On page 1 the earlier rows and the list's load state are dropped; later pages
                // only append.
                if (fragment.pageIndex == 1) {
                    fragment.adapter.clear();
                    fragment.listViewDisOutPrstr.reset();
                }
                fragment.adapter.addAll(mList);
                // Passing the new total lets the list decide whether more pages remain.
                fragment.listViewDisOutPrstr.onLoadComplete(fragment.totalCount);
            } else {
                fragment.listViewDisOutPrstr.onLoadFailed();
                fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + resInfo.getMsg());
                UiUtils.showToast(fragment.activity, resInfo.getMsg());
            }
        } catch (Exception e) {
            fragment.listViewDisOutPrstr.onLoadFailed();
            fragment.pageIndex = fragment.pageIndex == 1 ? fragment.pageIndex : --fragment.pageIndex;
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }
}
