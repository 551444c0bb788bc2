/*
 * Checks the phone number typed in RegisterActivity, and if it is valid, asks for a verification
 * code and starts the resend countdown.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class RegisterSendCodeClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSendCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String mobile = activity.textPhone.getText().toString();
        // Blank input is checked before the format, so an empty field gets the "enter a number"
        // message. Either failure puts focus back on the phone field.
        if (CommonUtils.isBlank(mobile)) {
            UiUtils.showToast(activity.activity, "请输入手机号码");
            activity.textPhone.requestFocus();
        } else if (!CommonUtils.isPhone(mobile)) {
            UiUtils.showToast(activity.activity, "请输入正确的手机号码");
            activity.textPhone.requestFocus();
        } else {
            activity.sendCheckNum(mobile);
            // Starts as soon as sendCheckNum returns, without waiting for the result of the
            // request.
            activity.timeButton.startCountdown();//开始倒计时
        }
    }
}
