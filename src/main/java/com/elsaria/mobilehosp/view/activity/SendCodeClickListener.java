/*
 * On click, checks the activity's stored patPhone. A blank or malformed number shows a toast,
 * while a valid number requests a verification code and starts the countdown on the timer button.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class SendCodeClickListener implements View.OnClickListener {
    final MedCardMzBindActivity activity;

    SendCodeClickListener(MedCardMzBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isBlank(activity.patPhone)) {
            UiUtils.showToast(activity.activity, "请输入手机号码");
        } else if (CommonUtils.isPhone(activity.patPhone)) {
            activity.requestCheckNum();
            // The countdown starts as soon as requestCheckNum returns.
            activity.timeButton.startCountdown();
        } else {
            UiUtils.showToast(activity.activity, "不是正确的手机号码，无法发送验证码");
        }
    }
}
