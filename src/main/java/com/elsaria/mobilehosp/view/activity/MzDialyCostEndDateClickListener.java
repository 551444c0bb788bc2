/*
 * Opens a date picker for the end date, starting at the date now shown in textEndDate;
 * MzDialyCostEndDateListener receives the picked date.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

class MzDialyCostEndDateClickListener implements View.OnClickListener {
    final MzDialyCostActivity activity;

    MzDialyCostEndDateClickListener(MzDialyCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(activity.activity, new MzDialyCostEndDateListener(this)).show(UiUtils.getTextViewValue(activity.textEndDate));
    }
}
