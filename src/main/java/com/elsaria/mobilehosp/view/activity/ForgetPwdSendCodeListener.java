/*
 * Validates the typed phone number. Only a number that passes asks the activity to request a check
 * number and starts the countdown on the timer button.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class ForgetPwdSendCodeListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdSendCodeListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.textPhone.getText().toString();
        // Checks run in order: blank first, then format. Each failure returns focus to the phone
        // field and skips both the request and the countdown.
        if (CommonUtils.isBlank(phone)) {
            UiUtils.showToast(activity.context, "请输入手机号码");
            activity.textPhone.requestFocus();
        } else if (CommonUtils.isPhone(phone) == false) {
            UiUtils.showToast(activity.context, "请输入正确的手机号码");
            activity.textPhone.requestFocus();
        } else {
            // The request is issued before the countdown starts, and both happen only for a number
            // that passes both checks.
            activity.requestCheckNum(phone);
            activity.timeButton.startCountdown();
        }
    }
}
