/*
 * Opens a date picker preset to the end date shown in the prescription fragment. The picked date
 * goes to an end-date listener, which checks it against the begin date before writing it back.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

class EndDateClickListener implements View.OnClickListener {

    final OnlinePrstFragment fragment;

    EndDateClickListener(OnlinePrstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(fragment.activity, new EndDateSelectListener(EndDateClickListener.this))
                .show(UiUtils.getTextViewValue(fragment.textEndDate));
    }
}
