/*
 * Validates the registration form in a fixed order and stops at the first check that fails,
 * showing a toast and focusing that field. Only a form that passes every check reaches
 * RegisterActivity.register with the phone, password and verification code.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.model.HospPatInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String phone = this.activity.textPhone.getText().toString();
        String pwd = this.activity.textPwd.getText().toString();
        String confirmPwd = this.activity.textConfirmPwd.getText().toString();
        String checkNum = this.activity.textCheckNum.getText().toString();
        // All empty-field checks run before the format checks, so a form with one blank field and
        // one malformed field reports the blank field first.
        if (CommonUtils.isBlank(phone)) {
            UiUtils.showToast(this.activity.activity, "请输入手机号码");
            this.activity.textPhone.requestFocus();
        } else if (CommonUtils.isBlank(pwd)) {
            UiUtils.showToast(this.activity.activity, "请输入密码");
            this.activity.textPwd.requestFocus();
        } else if (CommonUtils.isBlank(confirmPwd)) {
            UiUtils.showToast(this.activity.activity, "请再次输入密码");
            this.activity.textConfirmPwd.requestFocus();
        } else if (CommonUtils.isBlank(checkNum)) {
            UiUtils.showToast(this.activity.activity, "请输入验证码");
            this.activity.textCheckNum.requestFocus();
        } else if (!CommonUtils.isPhone(phone)) {
            UiUtils.showToast(this.activity.activity, "请输入正确的手机号码");
            this.activity.textPhone.requestFocus();
        } else if (pwd.length() < 6) {
            UiUtils.showToast(this.activity.activity, "密码长度不能少于6个字符");
            this.activity.textPwd.requestFocus();
        } else if (!pwd.equals(confirmPwd)) {
            UiUtils.showToast(this.activity.activity, "两次密码输入不一致");
            // Only the confirmation field is cleared for retyping; the first password is kept.
            this.activity.textConfirmPwd.setText("");
            this.activity.textConfirmPwd.requestFocus();
        } else {
            // 当注册手机号与修改手机号不一致时，清除PatNo
            if (this.activity.patInfo != null && !phone.equals(this.activity.patInfo.getPatPhone())) {
                this.activity.patInfo = new HospPatInfo();
            }
            this.activity.register(phone, pwd, checkNum);
        }
    }
}
