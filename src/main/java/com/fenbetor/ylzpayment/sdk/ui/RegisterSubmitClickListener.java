/*
 * Validates the registration form in order: phone present, phone a mobile number, code present,
 * then password valid. It stops at the first failed check with a toast, and calls
 * startAccountCheck only when every check passes.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.text.TextUtils;
import android.view.View;

import payment.sdk.util.ParamUtils;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.phoneInput.getText())) {
            activity.showToast("手机号不能为空");
            return;
        }
        if (!ParamUtils.isMobileNumber(activity.phoneInput.getText().toString())) {
            activity.showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(activity.codeInput.getText())) {
            activity.showToast("验证码不能为空");
            return;
        }
        // validatePassword returns the literal "yes" when the password is acceptable, and
        // otherwise the message to toast as is.
        String result = activity.validatePassword();
        if (!result.equals("yes")) {
            activity.showToast(result);
            return;
        }
        activity.startAccountCheck();
    }
}
