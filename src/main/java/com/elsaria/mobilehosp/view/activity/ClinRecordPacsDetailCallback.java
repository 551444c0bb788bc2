/*
 * Handles the decrypted reply for an imaging report's detail and fills the report screen's text
 * views from it. Both callbacks close the loading indicator first. Network errors, failed replies
 * and parse failures end in a toast on the activity's activity field and leave the views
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

class ClinRecordPacsDetailCallback extends DecryptedStringCallback {
    final ReportDetailPacsActivity activity;

    ClinRecordPacsDetailCallback(ReportDetailPacsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
        // The user sees the timeout text, while the log line holds the access-exception text and
        // the exception itself.
        UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        try {
            // A reply that is not valid JSON throws into the catch below. An empty reply makes
            // fromJson return null, and the getCode call then throws into the same catch.
            Gson gson = new Gson();
            ResponsePacsDetailApi api = gson.fromJson(response, ResponsePacsDetailApi.class);
            // Success needs code 1 and a non-empty list. Code 1 with a null or empty list goes to
            // the else branch and shows api.getMsg().
            if (api.getCode() == 1 && api.getData() != null && api.getData().size() > 0) {
                // Only the first entry is shown, and any further entries are ignored.
                PacsDetail detail = (PacsDetail)api.getData().get(0);
                // A null first entry leaves the views unchanged and shows no toast.
                if (detail != null) {
                    // Each field is written after its label. A null value prints as the text null,
                    // except for the check part, which is guarded.
                    this.activity.textRptNo.setText("ID: " + detail.getRptNo());
                    this.activity.textCheckDateTime.setText("报告时间: " + detail.getRptDateTime());
                    this.activity.textCheckItem.setText("检查项目: " + detail.getCheckItem());
                    // A blank check part prints only the label.
                    this.activity.textCheckPart.setText("检查部位: " + (CommonUtils.isBlank(detail.getCheckPart())?"":detail.getCheckPart()));
                    this.activity.textCheckSee.setText("检查所见: " + detail.getCheckSee());
                    this.activity.textCheckConclusion.setText("检查结论: " + detail.getCheckConclusion());
                }
            } else {
                JLog.e(this.activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(this.activity.activity, api.getMsg());
            }
        } catch (Exception e) {
            // Unlike onError, this toast shows the access-exception text without the exception
            // detail.
            JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception));
        }

    }
}
