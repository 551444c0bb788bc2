/*
 * Checks LoginActivity's phone and password fields on submit and starts the login only when every
 * check passes. The checks run in order: blank phone, then blank password, then phone format. The
 * first failure shows a toast and moves focus to that field, so one tap reports one problem.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.textPhone.getText().toString();
        String pwd = activity.textPwd.getText().toString();

        if (CommonUtils.isBlank(phone)) {
            UiUtils.showToast(activity.activity, "请输入手机号码");
            activity.textPhone.requestFocus();
        } else if (CommonUtils.isBlank(pwd)) {
            UiUtils.showToast(activity.activity, "请输入密码");
            activity.textPwd.requestFocus();
        } else if (!CommonUtils.isPhone(phone)) {
            UiUtils.showToast(activity.activity, "请输入正确的手机号码");
            activity.textPhone.requestFocus();
        } else {
            // mode is set to 0 before userLogin is called.
            activity.mode = 0;
            activity.userLogin(phone, pwd);
        }
    }
}
