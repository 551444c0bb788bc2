/*
 * Handles the reply to the Lis report detail request. It dismisses the loading dialog on every
 * outcome. On a code of 1 it stores the result rows in the activity, puts a column-title row in
 * front when there is at least one row, and refills the adapter. The wording of the title row
 * depends on the activity's lisType.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseLisDetailApi;
import com.elsaria.mobilehosp.logic.model.LisDetail;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class LisReportCallback extends DecryptedStringCallback {
    final ReportDetailLisActivity activity;

    LisReportCallback(ReportDetailLisActivity mReportDetailLisActivity) {
        activity = mReportDetailLisActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseLisDetailApi api = gson.fromJson(response, ResponseLisDetailApi.class);
            if (api.getCode() == 1) {
                //需要在这里特殊处理一下lisDetails
                activity.lisDetails = api.getData();
                // An empty result gets no title row, so the list shows nothing at all.
                if (activity.lisDetails.size() > 0) {
                    LisDetail lisDetail = new LisDetail();
                    // A lisType that is non-blank and not "0" gets antibiotic, sensitivity,
                    // Mic(ug/ml) and description titles, including a level title. A blank or "0"
                    // lisType takes its titles from string resources and leaves level unset; for
                    // example, lisType "0" yields the resource titles.
                    if (!CommonUtils.isBlank(activity.lisType) && !"0".equals(activity.lisType)) {
                        lisDetail.setCheckItem(activity.getString(R.string.report_item));
                        lisDetail.setResult("抗生素");
                        lisDetail.setComValue("敏感性");
                        lisDetail.setUnit("Mic(ug/ml)");
                        lisDetail.setLevel("描述");
                    } else {
                        lisDetail.setCheckItem(activity.getString(R.string.report_item));
                        lisDetail.setResult(activity.getString(R.string.report_re));
                        lisDetail.setComValue(activity.getString(R.string.report_ref));
                        lisDetail.setUnit(activity.getString(R.string.report_unit));
                    }
                    // Inserting at index 0 makes the title row the first adapter item. This
                    // changes the list returned by getData, which must accept additions.
                    activity.lisDetails.add(0, lisDetail);
                }
                activity.adapter.clear();
                activity.adapter.addAll(activity.lisDetails);
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(activity.activity, api.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
