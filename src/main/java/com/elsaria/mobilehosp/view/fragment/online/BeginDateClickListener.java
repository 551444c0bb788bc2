/*
 * Opens a date picker preset to the begin date shown in the prescription fragment. The picked date
 * goes to a begin-date listener, which checks it against the end date before writing it back.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

class BeginDateClickListener implements View.OnClickListener {

    final OnlinePrstFragment fragment;

    BeginDateClickListener(OnlinePrstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(fragment.activity, new BeginDateSelectListener(BeginDateClickListener.this))
                .show(UiUtils.getTextViewValue(fragment.textBeginDate));
    }
}
