/*
 * Handles the server's reply after a booking on one CampaignYz row of CampaignYZDetailActivity. On
 * code 1 it shows the server message, lowers that row's YZBookNum by one in the adapter and
 * refreshes the list, so the count changes without a reload. Other codes, parse errors and network
 * errors only log and show a toast.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class RefreshBookNumCallback extends DecryptedStringCallback {
    final CampaignYZDetailActivity activity;
    /**
     * Index of the booked row in activity.adapter; it must still point at the same item when the
     * reply arrives.
     */
    final int position;

    RefreshBookNumCallback(CampaignYZDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity,activity.getString(R.string.service_access_exception) + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        try{
            ResponseBase obj;
            Gson gson = new Gson();
            // Only code and msg are read, so the ResponseStringApi result is held as ResponseBase.
            obj = gson.fromJson(response, ResponseStringApi.class);
            if(obj.getCode() == 1){
                UiUtils.showToast(activity.activity, obj.getMsg());
                // Example: a row showing 5 becomes 4, and notifyDataSetChanged then redraws it.
                activity.adapter.getItem(position).setYZBookNum(activity.adapter.getItem(position).getYZBookNum() - 1);
                activity.adapter.notifyDataSetChanged();
            } else {
                JLog.e(activity.getString(R.string.service_exception_return)+obj.getMsg());
                UiUtils.showToast(activity.activity,obj.getMsg());
            }
        }catch (Exception e){
            JLog.e(activity.getString(R.string.service_access_exception)+e.toString());
            UiUtils.showToast(activity.activity,activity.getString(R.string.service_access_exception)+e.toString());
        }
    }
}
