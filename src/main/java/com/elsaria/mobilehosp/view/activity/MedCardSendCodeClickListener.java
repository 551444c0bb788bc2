/*
 * Requests a verification code for MedCardZyBindActivity after checking that patPhone is present
 * and passes CommonUtils.isPhone. Each failed check shows its own toast.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class MedCardSendCodeClickListener implements View.OnClickListener {
    final MedCardZyBindActivity activity;

    MedCardSendCodeClickListener(MedCardZyBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isBlank(activity.patPhone)) {
            UiUtils.showToast(activity.activity, "请输入手机号");
        } else if (!CommonUtils.isPhone(activity.patPhone)) {
            UiUtils.showToast(activity.activity, "手机号码不正确，无法发送验证码");
        } else {
            activity.requestCheckNum();
            // The countdown button starts on this same tap, right after requestCheckNum is called.
            activity.timeButton.startCountdown();
        }
    }
}
