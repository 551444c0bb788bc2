/*
 * Receives the server's reply for one day's bookable numbers and fills the schedule fragment's
 * list with them. Both callbacks first dismiss the loading dialog. A code of 1 replaces the
 * adapter's contents, while request errors, other codes and parse failures become a log entry and
 * a toast.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseDoctDayNumListApi;
import com.elsaria.mobilehosp.logic.model.NumInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 日期对应号源列表回调
 */
class DayNumListCallback extends DecryptedStringCallback {

    final AppointDoctScheduleFragment fragment;

    DayNumListCallback(AppointDoctScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        // The fragment may have been detached while the request ran, and getString and the toast
        // need it attached, so the callback stops here.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity,
                fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            // Any parse failure or null data below ends in the catch block and is shown as an
            // access error.
            ResponseDoctDayNumListApi responseDoctDayNumListApi = gson.fromJson(
                    response, ResponseDoctDayNumListApi.class);
            if (responseDoctDayNumListApi.getCode() == 1) {
                //返回号源列表成功
                List<NumInfo> list = responseDoctDayNumListApi
                        .getData().getList();
                // Clearing before addAll makes the list show only the chosen day's numbers instead
                // of adding them after the previous day's.
                fragment.adapter.clear();//清空号源列表集合和显示
                fragment.adapter.addAll(list);//重新赋值
                fragment.adapter.notifyDataSetChanged();//刷新列表
            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(
                        fragment.getString(R.string.service_exception_return)
                                + responseDoctDayNumListApi.getMsg()
                );
                UiUtils.showToast(fragment.activity, responseDoctDayNumListApi.getMsg());
            }
        } catch (Exception e) {
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(
                    fragment.getString(R.string.service_access_exception) + e.toString()
            );
            UiUtils.showToast(
                    fragment.activity,
                    fragment.getString(R.string.service_access_exception)
            );
        }
    }
}
