/*
 * Handles the server's reply for a doctor's schedule and turns it into the list of bookable dates
 * on the schedule fragment. On code 1 with a positive record count, it rebuilds fragment.dates,
 * with each entry being a date plus its weekday text, and then calls initViews. A zero count shows
 * a no-schedule message instead. Errors and other codes dismiss the loading dialog, log, and show
 * a toast when the fragment is still attached.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseDoctArrApi;
import com.elsaria.mobilehosp.logic.model.DoctArrModel;
import com.elsaria.mobilehosp.logic.utils.DateUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 获取医生排班回调
 */
class DoctArrCallback extends DecryptedStringCallback {

    final AppointDoctScheduleFragment fragment;

    DoctArrCallback(AppointDoctScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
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
            ResponseDoctArrApi responseDoctArrApi = gson.fromJson(
                    response, ResponseDoctArrApi.class);
            if (responseDoctArrApi.getCode() == 1) {
                //返回信息成功
                if (responseDoctArrApi.getData().getRecord() > 0) {
                    List<DoctArrModel> list = responseDoctArrApi
                            .getData().getList();
                    // Clearing first keeps dates free of entries from an earlier load before
                    // initViews reads the list.
                    fragment.dates.clear();
                    for (DoctArrModel doctArrModel : list) {
                        // Keeps the first ten characters of the clinic date; a shorter value
                        // throws and ends in the catch toast. That text, two spaces and DateUtils'
                        // weekday form one entry, which DateButtonClickListener lists and
                        // DateSelectListener writes into textNowDate.
                        String date = doctArrModel.getClinDate().substring(0, 10);
                        fragment.dates.add(date + "  " + DateUtils.getChineseWeekday(date));
                    }
                    fragment.initViews();//初始化界面
                } else {
                    fragment.textNowDate.setText("当前医生无排班");
                }
            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(
                        fragment.getString(R.string.service_exception_return)
                                + responseDoctArrApi.getMsg()
                );
                UiUtils.showToast(fragment.activity, responseDoctArrApi.getMsg());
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
