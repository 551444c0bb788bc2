/*
 * Receives the decrypted server reply for one day's cost details and attaches the detail rows to
 * the matching summary row in the activity's list. The constructor stores the activity and the
 * index of the tapped row. onResponse parses the reply with Gson, writes the detail list into that
 * row and refreshes the adapter. The error and response paths both close the loading dialog before
 * anything else.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseMzDailyCostDetailApi;
import com.elsaria.mobilehosp.logic.model.MzDailyCostDetailList;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 门诊住院费用明细查询回调
 */
class DailyCostDetailCallback extends DecryptedStringCallback {

    final ZyDialyCostActivity activity;
    final int position;

    DailyCostDetailCallback(ZyDialyCostActivity activity, int position) {
        this.activity = activity;
        this.position = position;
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
            ResponseMzDailyCostDetailApi responseApi = gson.fromJson(response, ResponseMzDailyCostDetailApi.class);
            // A code other than 1 shows no message and leaves the row unchanged.
            if (responseApi.getCode() == 1) {
                if (responseApi.getData().getRecord() > 0) {
                    List<MzDailyCostDetailList> dailyCosts = responseApi.getData().getList();
                    // The stored position must still point at the same row; if the list was
                    // reloaded meanwhile, an out-of-range index throws and is handled by the catch
                    // below.
                    activity.dailyCosts.get(position).setLists(dailyCosts);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    // 无明细记录
                    JLog.e(activity.getString(R.string.service_exception_return) + responseApi.getMsg());
                    UiUtils.showToast(activity.activity, responseApi.getMsg());
                }
            }
        } catch (Exception e) { // json解析异常
            // Malformed JSON or a reply without a data object ends here and shows the generic
            // access error toast.
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
