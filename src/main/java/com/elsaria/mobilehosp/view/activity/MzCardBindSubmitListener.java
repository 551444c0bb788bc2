/*
 * Checks the card-binding form and submits it through the activity's saveMzCard, but only when
 * every required value is filled in.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class MzCardBindSubmitListener implements View.OnClickListener {

    final MedCardMzBindActivity activity;

    MzCardBindSubmitListener(MedCardMzBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String cardNo = UiUtils.getTextViewValue(activity.textCardNo);
        String socCard = UiUtils.getTextViewValue(activity.textSocCard);
        String checkNo = UiUtils.getTextViewValue(activity.textCheckNum);
        // Checks run in the order card number, name, phone, code. The first blank one shows its
        // prompt and the rest are skipped, so one tap gives at most one toast.
        if (CommonUtils.isBlank(cardNo)) {
            UiUtils.showToast(activity.activity, "请输入门诊号");
        } else if (CommonUtils.isBlank(activity.patName)) {
            UiUtils.showToast(activity.activity, "请输入姓名");
        } else if (CommonUtils.isBlank(activity.patPhone)) {
            UiUtils.showToast(activity.activity, "请输入手机号");
        } else if (CommonUtils.isBlank(checkNo)) {
            UiUtils.showToast(activity.activity, "请输入验证码");
        } else {
            // socCard is never checked and may be passed blank.
            activity.saveMzCard(cardNo, socCard, checkNo);
        }
    }

}
