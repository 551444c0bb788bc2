/*
 * Checks the clinic form before submitting. Sex, birth date, onset date and description are
 * checked in that order. The first blank one shows a toast and stops, and only a full form reaches
 * submitBook.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class SubmitClickListener implements View.OnClickListener {
    private final OnlineClinicDiseaseFragment fragment;
    
    SubmitClickListener(OnlineClinicDiseaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // Sex is read from the fragment's patSex field. The other checks read the current text of
        // their views.
        if (CommonUtils.isBlank(fragment.patSex)) {
            UiUtils.showToast(ThisApp.currentActivity, "请先填写性别");
            return;
        }
        if (CommonUtils.isBlank(UiUtils.getTextViewValue(fragment.textPatBirthDay))) {
            UiUtils.showToast(ThisApp.currentActivity, "请先填写出生日期");
            return;
        }
        if (CommonUtils.isBlank(UiUtils.getTextViewValue(fragment.textDiseaseDate))) {
            UiUtils.showToast(ThisApp.currentActivity, "请先填写发病时间");
            return;
        }
        if (CommonUtils.isBlank(UiUtils.getEditTextValue(fragment.textDesc))) {
            UiUtils.showToast(ThisApp.currentActivity, "请先填写病情资料");
            return;
        }
        // This is reached only when all four values are non-blank.
        fragment.submitBook();
    }
}
