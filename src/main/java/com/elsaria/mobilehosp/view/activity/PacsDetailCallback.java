/*
 * Fills the text views of ReportDetailPacsActivity from the first PacsDetail record in the
 * decrypted reply. Both the error path and the response path dismiss the loading dialog before
 * anything else. A reply that fails the checks shows the server's message and leaves the views
 * unchanged.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponsePacsDetailApi;
import com.elsaria.mobilehosp.logic.model.PacsDetail;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class PacsDetailCallback extends DecryptedStringCallback {

    final ReportDetailPacsActivity activity;

    PacsDetailCallback(ReportDetailPacsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
        // The log line uses the access-exception string, while the toast shows the timeout string.
        UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponsePacsDetailApi responsePacsDetailapi = new Gson().fromJson(response, ResponsePacsDetailApi.class);
            // Three conditions reject the reply: a code other than 1, null data, or an empty list.
            // Each one shows getMsg() and returns before any view is touched.
            if (responsePacsDetailapi.getCode() != 1 || responsePacsDetailapi.getData() == null || responsePacsDetailapi.getData().size() <= 0) {
                JLog.e(this.activity.getString(R.string.service_exception_return) + responsePacsDetailapi.getMsg());
                UiUtils.showToast(this.activity.activity, responsePacsDetailapi.getMsg());
                return;
            }
            // Only the first element is displayed; any further records in the list are ignored.
            PacsDetail pacsDetail = (PacsDetail) responsePacsDetailapi.getData().get(0);
            // A null first element leaves every view as it was and shows no message.
            if (pacsDetail != null) {
                this.activity.textRptNo.setText("ID: " + pacsDetail.getRptNo());
                this.activity.textCheckDateTime.setText("报告时间: " + pacsDetail.getRptDateTime());
                this.activity.textCheckItem.setText("检查项目: " + pacsDetail.getCheckItem());
                // Only this field is guarded. When CommonUtils.isBlank reports it blank, the label
                // ends empty, while the other fields print their values as returned, so a null
                // prints as "null".
                this.activity.textCheckPart.setText("检查部位: " + (CommonUtils.isBlank(pacsDetail.getCheckPart()) ? "" : pacsDetail.getCheckPart()));
                this.activity.textCheckSee.setText("检查所见: " + pacsDetail.getCheckSee());
                this.activity.textCheckConclusion.setText("检查结论: " + pacsDetail.getCheckConclusion());
            }
        } catch (Exception e) {
            JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception));
        }
    }
}
