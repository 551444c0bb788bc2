/*
 * Fills in the detail rows of one outpatient daily-cost entry when the server answers a detail
 * request from MzDialyCostActivity. The constructor records the index of that entry. On a
 * successful reply with at least one record, the fetched list is attached to activity.dailyCosts
 * at that index and the list adapter is refreshed. Network errors and failed parses dismiss the
 * loading dialog and show a toast.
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

class MzDailyCostDetailCallback extends DecryptedStringCallback {

    final MzDialyCostActivity activity;
    /**
     * Index into activity.dailyCosts, chosen when the request was made; if that list has shrunk
     * since, get(position) throws and the catch below reports it.
     */
    final int position;

    MzDailyCostDetailCallback(MzDialyCostActivity activity, int position) {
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
    public void onResponse(String strResult) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(strResult);
        try {
            Gson gson = new Gson();
            ResponseMzDailyCostDetailApi response = gson.fromJson(strResult, ResponseMzDailyCostDetailApi.class);
            // A code other than 1 ends here with only the loading dialog closed and the raw reply
            // logged.
            if (response.getCode() == 1) {
                // A record count of 0 means there are no details, so the server message is shown
                // and the entry's list is left as it was.
                if(response.getData().getRecord() > 0){
                    List<MzDailyCostDetailList> details = response.getData().getList();
                    activity.dailyCosts.get(position).setLists(details);
                    // The model was changed in place, so the whole list is told to redraw.
                    activity.dailyCostAdapter.notifyDataSetChanged();
                } else {
                    JLog.e(activity.getString(R.string.service_exception_return) + response.getMsg());
                    UiUtils.showToast(activity.activity, response.getMsg());
                }
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
