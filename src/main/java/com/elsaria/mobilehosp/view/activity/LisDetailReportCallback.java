/*
 * Handles the response to a lab detail request with the same steps as LisDetailCallback. A code of
 * 1 fills lisDetails, prefixes it with a column-title row and reloads the adapter. Any other code,
 * a network error or an exception in parsing ends in a toast. Each path first closes the loading
 * dialog.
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

class LisDetailReportCallback extends DecryptedStringCallback {

    final ReportDetailLisActivity activity;

    LisDetailReportCallback(ReportDetailLisActivity activity) {
        this.activity = activity;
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
            ResponseLisDetailApi info = gson.fromJson(response, ResponseLisDetailApi.class);
            
            // Anything but code 1 is treated as a server-side failure, and its msg is shown to the
            // user.
            if (info.getCode() == 1) {
                activity.lisDetails = info.getData();
                // No header is inserted for an empty list, which leaves the adapter empty. If data
                // is null, size() throws and the catch shows the access-exception toast.
                if (activity.lisDetails.size() > 0) {
                    LisDetail temp = new LisDetail();
                    // Microbiology-style titles (antibiotic, sensitivity, Mic(ug/ml), description)
                    // apply when lisType is non-blank and not "0". Otherwise the generic item,
                    // result, reference and unit titles are used, with no level title.
                    if (!CommonUtils.isBlank(activity.lisType)&& !"0".equals(activity.lisType)) {
                        temp.setCheckItem(activity.getString(R.string.report_item));
                        temp.setResult("抗生素");
                        temp.setComValue("敏感性");
                        temp.setUnit("Mic(ug/ml)");
                        temp.setLevel("描述");
                    } else {
                        temp.setCheckItem(activity.getString(R.string.report_item));
                        temp.setResult(activity.getString(R.string.report_re));
                        temp.setComValue(activity.getString(R.string.report_ref));
                        temp.setUnit(activity.getString(R.string.report_unit));
                    }
                    // The title row goes to position 0 so it renders above the data rows.
                    activity.lisDetails.add(0, temp);
                }
                // The old rows are cleared first, so a repeated request does not duplicate
                // entries.
                activity.adapter.clear();
                activity.adapter.addAll(activity.lisDetails);
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + info.getMsg());
                UiUtils.showToast(activity.activity, info.getMsg());
            }

        } catch (Exception ex) {
            JLog.e(activity.getString(R.string.service_access_exception) + ex.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
