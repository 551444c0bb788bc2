/*
 * Handles the user-info response of the login started from the welcome screen with a given phone
 * and password. A code of 1 installs the returned user as the app-wide current user, fills in the
 * credentials, starts the IM login and then saves the credentials. A failure code blanks the
 * stored phone, password and current card and marks the user as logged out. Every failure path,
 * including network and parse errors, continues to the main screen via delayToMain.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.logic.api.ResponseUserInfoApi;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

import okhttp3.Call;

class WelcomeUserInfoCallback extends DecryptedStringCallback {

    final WelcomeActivity activity;
    final String phone;
    final String password;

    WelcomeUserInfoCallback(WelcomeActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity, activity.getString(R.string.service_exception_timeout));
        activity.delayToMain();
    }

    @Override
    public void onResponse(String response) {
        try {
            Gson gson = new Gson();
            ResponseUserInfoApi responseJson = gson.fromJson(response, ResponseUserInfoApi.class);
            if (responseJson.getCode() == 1) {
                ThisApp.userInfo = responseJson.getData();
                String birthDay = ThisApp.userInfo.getUserBirthDay();
                // Same ten-character trimming as the login screen: a longer value keeps characters
                // 0 to 9, and a blank or shorter one becomes empty.
                ThisApp.userInfo.setUserBirthDay(CommonUtils.isBlank(birthDay) || birthDay.length() < 10 ? "" : birthDay.substring(0, 10));
                ThisApp.userInfo.setPhone(phone);
                ThisApp.userInfo.setPassword(password);
                ThisApp.userInfo.setIsLoginOut(false);
                ThisApp.loginName = "yh_" + ThisApp.userInfo.getUserId();
                ThisApp.userInfo.setCurrentCard(PreferenceHelper.getInstance().getString("CurrentCard", ""));
                // The IM login starts before the preferences are written, and this success path
                // does not call delayToMain itself.
                activity.LoginToIMServer();
                PreferenceHelper.getInstance().putString("Phone", phone);
                PreferenceHelper.getInstance().putString("Password", password);
                PreferenceHelper.getInstance().putBoolean("IsLoginOut", false);
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + responseJson.getMsg());
                // The stored phone, password and current card are blanked so they no longer hold
                // the rejected values.
                PreferenceHelper.getInstance().putString("Phone", "");
                PreferenceHelper.getInstance().putString("Password", "");
                PreferenceHelper.getInstance().putBoolean("IsLoginOut", true);
                PreferenceHelper.getInstance().putString("CurrentCard", "");
                activity.delayToMain();
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity, activity.getString(R.string.service_access_exception) + e.toString());
            activity.delayToMain();
        }
    }
}
