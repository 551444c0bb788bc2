/*
 * Validates the login form before calling loadAccounts. The phone must be present and a mobile
 * number, and the password must be non-empty, long enough and made only of allowed characters.
 * Checks run in that order; the first failure shows its toast and returns, so loadAccounts runs
 * only when every check passes.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.text.TextUtils;
import android.view.View;

import payment.sdk.util.ParamUtils;

class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With both fields empty, only the empty-phone toast appears, because the first failed
        // check returns.
        if (TextUtils.isEmpty(activity.phoneInput.getText())) {
            activity.showToast("手机号不能为空");
            return;
        }
        if (!ParamUtils.isMobileNumber(activity.phoneInput.getText().toString())) {
            activity.showToast("手机号格式错误");
            return;
        }
        if ("".equals(activity.passwordInput.getText().toString())) {
            activity.showToast("密码不能为空");
            return;
        }
        if (!ParamUtils.hasMinLength(activity.passwordInput.getText().toString())) {
            activity.showToast("密码长度不能短于6位");
            return;
        }
        if (!ParamUtils.hasValidChars(activity.passwordInput.getText().toString())) {
            activity.showToast("密码只能包含字母,数字和下划线");
            return;
        }
        activity.loadAccounts();
    }
}
