/*
 * Handles each paged PacsList response for QuertReportMzActivity, filling pacsAdapter and the
 * listViewReport load-more list. The loading dialog is dismissed first on every path. A code of 1
 * is the only success; a network error, any other code or a parse failure reports onLoadFailed to
 * the list and steps pacsPageIndex back by one, floored at 1.
 */
package com.elsaria.mobilehosp.view.activity;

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

class PacsListCallback extends DecryptedStringCallback {
    final QuertReportMzActivity activity;

    PacsListCallback(QuertReportMzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();

        this.activity.listViewReport.onLoadFailed();
        // Rollback example: a failed page 4 leaves pacsPageIndex at 3, and a failed page 1 stays
        // at 1.
        this.activity.pacsPageIndex = (this.activity.pacsPageIndex == 1) ? this.activity.pacsPageIndex : this.activity.pacsPageIndex - 1;

        JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
        // The toast shows a timeout message, while the log keeps the real exception text.
        UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        try {
            ResponsePacsListApi api = new Gson().fromJson(response, ResponsePacsListApi.class);
            if (api.getCode() == 1) {
                // pacsOffset receives the server's total record count, which is then handed to
                // onLoadComplete.
                this.activity.pacsOffset = api.getData().getRecord();
                List<PacsList> items = api.getData().getList();

                // Only page 1 clears the adapter and resets the list; later pages append to the
                // rows already shown.
                if (this.activity.pacsPageIndex == 1) {
                    this.activity.pacsAdapter.clear();
                    this.activity.listViewReport.reset();
                }
                this.activity.pacsAdapter.addAll(items);
                this.activity.listViewReport.onLoadComplete(this.activity.pacsOffset);
            } else {
                // A code other than 1 is handled like a network failure, except that the server's
                // own message is shown.
                this.activity.listViewReport.onLoadFailed();
                this.activity.pacsPageIndex = (this.activity.pacsPageIndex == 1) ? this.activity.pacsPageIndex : this.activity.pacsPageIndex - 1;
                JLog.e(this.activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(this.activity.activity, api.getMsg());
            }
        } catch (Exception e) {
            // A parse error, or a null data object that throws while being read, also counts as a
            // failed load.
            this.activity.listViewReport.onLoadFailed();
            this.activity.pacsPageIndex = (this.activity.pacsPageIndex == 1) ? this.activity.pacsPageIndex : this.activity.pacsPageIndex - 1;
            JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception));
        }
    }
}
