/*
 * Handles paged imaging report replies for the online report fragment. It touches only the imaging
 * adapter, imaging page index and imaging total, even though the list view is shared with lab
 * reports. The loading dialog is dismissed first. Code 1 replaces the rows on page 1 and appends
 * them otherwise, then gives the list view the imaging total. A network error marks the load as
 * failed and rolls the imaging page index back by one, with page 1 as the floor, so a retry asks
 * for the same page.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponsePacsListApi;
import com.elsaria.mobilehosp.logic.model.PacsList;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class ReportPacsCallback extends DecryptedStringCallback {
    private final OnlineReportFragment fragment;

    ReportPacsCallback(OnlineReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        fragment.listViewReport.onLoadFailed();
        fragment.pacsPageIndex = fragment.pacsPageIndex == 1 ? fragment.pacsPageIndex : --fragment.pacsPageIndex;
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        // The user sees the timeout message, and the exception text goes only to the log.
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponsePacsListApi api = new Gson().fromJson(response, ResponsePacsListApi.class);
            if (api.getCode() == 1) {
                fragment.pacsTotal = api.getData().getRecord();
                List<PacsList> listArray = api.getData().getList();
                // Page 1 means a fresh query, so earlier imaging rows and the list view's load
                // state are cleared first.
                if (fragment.pacsPageIndex == 1) {
                    fragment.pacsAdapter.clear();
                    fragment.listViewReport.reset();
                }
                fragment.pacsAdapter.addAll(listArray);
                fragment.listViewReport.onLoadComplete(fragment.pacsTotal);

            } else {
                // Unlike the network-error path, this check comes before the failure mark and the
                // rollback. On a detached fragment both are skipped and the page index stays
                // advanced.
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + api.getMsg());
                fragment.listViewReport.onLoadFailed();
                fragment.pacsPageIndex = fragment.pacsPageIndex == 1 ? fragment.pacsPageIndex : --fragment.pacsPageIndex;
                UiUtils.showToast(fragment.activity, api.getMsg());
            }
        } catch (Exception e) {
            // The same applies here: a detached fragment keeps its advanced imaging page index.
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            fragment.listViewReport.onLoadFailed();
            fragment.pacsPageIndex = fragment.pacsPageIndex == 1 ? fragment.pacsPageIndex : --fragment.pacsPageIndex;
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }
}
