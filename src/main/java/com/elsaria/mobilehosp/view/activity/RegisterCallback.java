/*
 * Finishes a registration request from RegisterActivity. On code 1 it makes the returned user
 * ThisApp.userInfo, marks it as logged in, and stores the phone and password both on that object
 * and in PreferenceHelper. It then opens UserInfoActivity and finishes the RegisterActivity and
 * LoginActivity screens through ActivityStack. Other codes and failures show a toast and leave the
 * screen open; the loading dialog is closed on every outcome.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ActivityStack;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseUserInfoApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

/**
 * 注册申请结果回调
 */
class RegisterCallback extends DecryptedStringCallback {
    final RegisterActivity activity;
    /**
     * Kept from the request so they can be written onto the returned user and saved after success.
     */
    final String phone;
    final String password;

    RegisterCallback(RegisterActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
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
            ResponseUserInfoApi result = gson.fromJson(response, ResponseUserInfoApi.class);
            if (result.getCode() == 1) {
                UiUtils.showToast(activity.activity, "注册成功！");
                ThisApp.userInfo = result.getData();
                // Null data throws here and is reported by the catch as an access exception.
                ThisApp.userInfo.setIsLoginOut(false);
                // 将用户名、密码存储起来
                ThisApp.userInfo.setPhone(phone);
                ThisApp.userInfo.setPassword(password);
                // These preference keys mirror the fields just set on userInfo.
                PreferenceHelper.getInstance().putString("Phone", phone);
                PreferenceHelper.getInstance().putString("Password", password);
                PreferenceHelper.getInstance().putBoolean("IsLoginOut", false);
                // The next screen starts before the register and login screens are finished, so a
                // screen remains when they close.
                ThisApp.startActivityChecked(UserInfoActivity.class, activity.activity);
                ActivityStack.getInstance().finishActivitiesOf(RegisterActivity.class);
                ActivityStack.getInstance().finishActivitiesOf(LoginActivity.class);
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + result.getMsg());
                UiUtils.showToast(activity.activity, result.getMsg());
            }
        } catch (Exception ex) {
            JLog.e(activity.getString(R.string.service_access_exception) + ex.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
