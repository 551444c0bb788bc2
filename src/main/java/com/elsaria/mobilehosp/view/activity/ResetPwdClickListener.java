/*
 * Validates the forgot-password form on click and either reports the first problem or passes the
 * phone, new password and code to the activity's updatePassword. Checks run in a fixed order:
 * blank fields first, then password length, phone format, and finally whether both password
 * entries match. Only the first failing check shows a toast and moves focus to its field.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class ResetPwdClickListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ResetPwdClickListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.textPhone.getText().toString();
        String newPwd = activity.textNewPwd.getText().toString();
        String secondNewPwd = activity.textSecondNewPwd.getText().toString();
        String checkNum = activity.textCheckNum.getText().toString();

        // Blank checks come before format checks, so an empty phone is reported as missing rather
        // than malformed.
        if (CommonUtils.isBlank(phone)) {
            UiUtils.showToast(activity.context, "请输入手机号码");
            activity.textPhone.requestFocus();
        } else if (CommonUtils.isBlank(newPwd)) {
            UiUtils.showToast(activity.context, "请输入新密码");
            activity.textNewPwd.requestFocus();
        } else if (CommonUtils.isBlank(secondNewPwd)) {
            UiUtils.showToast(activity.context, "请再次输入新密码");
            activity.textSecondNewPwd.requestFocus();
        } else if (CommonUtils.isBlank(checkNum)) {
            UiUtils.showToast(activity.context, "请输入验证码");
            activity.textCheckNum.requestFocus();
        } else if (newPwd.length() < 6) {
            UiUtils.showToast(activity.context, "密码长度不能少于6个字符");
            activity.textNewPwd.requestFocus();
        } else if (!CommonUtils.isPhone(phone)) {
            UiUtils.showToast(activity.context, "请输入正确的手机号码");
            activity.textPhone.requestFocus();
        } else if (!newPwd.equals(secondNewPwd)) {
            UiUtils.showToast(activity.context, "两次输入密码不一致");
            // On mismatch only the confirmation field is cleared, so the first entry stays for a
            // retry.
            activity.textSecondNewPwd.setText("");
            activity.textSecondNewPwd.requestFocus();
        } else {
            // Reached only when all seven checks pass.
            activity.updatePassword(phone, newPwd, checkNum);
        }
    }
}
