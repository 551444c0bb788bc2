/*
 * Fills the report views of ReportDetailPacsActivity from a PACS detail reply. Both callbacks
 * dismiss the loading dialog first; only a reply with code 1 and a non-empty data list shows the
 * first entry, and every other reply or failure ends in a toast.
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

import java.util.List;

import okhttp3.Call;

class ZyPacsDetailCallback extends DecryptedStringCallback {
    final ReportDetailPacsActivity activity;

    ZyPacsDetailCallback(ReportDetailPacsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        // The user sees the timeout message, while the log records an access exception with the
        // exception text.
        UiUtils.showToast(activity.activity,
                activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponsePacsDetailApi
                    responseObj = gson.fromJson(response, ResponsePacsDetailApi.class);
            List<PacsDetail> pacsDetails = responseObj.getData();
            // A code of 1 with null or empty data also falls to the else branch and shows the
            // server message.
            if (responseObj.getCode() == 1 && null != pacsDetails && pacsDetails.size() > 0) {
                // Only the first entry is shown; further entries are ignored, and a null first
                // entry leaves the views unchanged with no toast.
                PacsDetail detail = pacsDetails.get(0);
                if (null != detail) {
                    activity.textRptNo.setText("ID: " + detail.getRptNo());
                    activity.textCheckDateTime.setText("报告时间: " + detail.getRptDateTime());
                    activity.textCheckItem.setText("检查项目: " + detail.getCheckItem());
                    // When CommonUtils.isBlank reports the part blank the line shows the label
                    // alone; the other fields are joined to their labels as returned.
                    activity.textCheckPart.setText("检查部位: " + (CommonUtils.isBlank(detail.getCheckPart()) ? "" : detail.getCheckPart()));
                    activity.textCheckSee.setText("检查所见: " + detail.getCheckSee());
                    activity.textCheckConclusion.setText("检查结论: " + detail.getCheckConclusion());
                }
            } else {
                JLog.e(activity.getString(R.string.service_exception_return)+responseObj.getMsg());
                UiUtils.showToast(activity.activity, responseObj.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity,
                    activity.getString(R.string.service_access_exception));
        }
    }
}
