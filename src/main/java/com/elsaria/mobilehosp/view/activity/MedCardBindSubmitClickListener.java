/*
 * Checks MedCardZyBindActivity's inpatient binding form and, when it passes, calls bindZyPatient
 * with the card number, ID card and code. The card number and code come from the edit texts, while
 * the name and phone are read from the activity's patName and patPhone fields. Checking stops at
 * the first blank value, which gets its own toast.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class MedCardBindSubmitClickListener implements View.OnClickListener {
    final MedCardZyBindActivity activity;

    MedCardBindSubmitClickListener(MedCardZyBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String cardNo = UiUtils.getEditTextValue(activity.textCardNo);
        String idCard = UiUtils.getEditTextValue(activity.textIdCard);
        String checkNum = UiUtils.getEditTextValue(activity.textCheckNum);

        if (CommonUtils.isBlank(cardNo)) {
            UiUtils.showToast(activity.activity, "请输入住院号");
        } else if (CommonUtils.isBlank(activity.patName)) {
            UiUtils.showToast(activity.activity, "请输入姓名");
        } else if (CommonUtils.isBlank(activity.patPhone)) {
            UiUtils.showToast(activity.activity, "请输入手机号");
        } else if (CommonUtils.isBlank(checkNum)) {
            UiUtils.showToast(activity.activity, "请输入验证码");
        } else {
            // idCard is not among the checked values and is forwarded as read.
            activity.bindZyPatient(cardNo, idCard, checkNum);
        }
    }
}
