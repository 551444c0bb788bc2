/*
 * Handles the doctor-detail reply and fills the detail fragment's header. On code 1 it stores the
 * returned doctor in fragment.doctInfo, then writes the hospital, name, title and department
 * labels and loads the head image with Picasso. Request errors, other codes and parse exceptions
 * dismiss the loading dialog, log, and show a toast if the fragment is still attached.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseDoctDetailApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

/**
 * 医生详情回调
 */
class DoctDetailCallback extends DecryptedStringCallback {

    final AppointDoctDetailFragment fragment;

    DoctDetailCallback(AppointDoctDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        //关闭加载框
        LoadingDialogUtils.dismissLoading();
        // Past this point getString and the toast need an attached fragment, so a detached one
        // makes the callback return quietly.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity,
                fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        //关闭加载框
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseDoctDetailApi responseDoctDetailApi = gson.fromJson(
                    response, ResponseDoctDetailApi.class);
            if (responseDoctDetailApi.getCode() == 1) {
                //返回信息成功，给变量赋值
                fragment.doctInfo = responseDoctDetailApi.getData();
                //刷新ui
                fragment.textHospName.setText(fragment.doctInfo.getHospName());
                fragment.textDoctorName.setText("姓名：" + fragment.doctInfo.getDoctName());
                // Only the title is null-checked here; a null title leaves the 职称： label followed
                // by blank spaces.
                fragment.textJobTitle.setText(
                        fragment.doctInfo.getDoctTitle() == null
                                ? "职称：   "
                                : "职称：" + fragment.doctInfo.getDoctTitle()
                );
                fragment.textDept.setText("科室：" + fragment.doctInfo.getDeptName());
                // The image URL goes to Picasso as it is. default_image covers loading and
                // failure, and the fixed tag groups these requests so they can be paused or
                // cancelled by that tag.
                RequestCreator picasso = Picasso.with(fragment.activity)
                        .load(fragment.doctInfo.getDoctHeadImg());
                picasso.placeholder(R.mipmap.default_image);
                picasso.error(R.mipmap.default_image);
                picasso.tag("AppointDoctDetailFragment");
                picasso.into(fragment.imgDoctorHead);
            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(
                        fragment.getString(R.string.service_exception_return)
                                + responseDoctDetailApi.getMsg()
                );
                UiUtils.showToast(fragment.activity, responseDoctDetailApi.getMsg());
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
