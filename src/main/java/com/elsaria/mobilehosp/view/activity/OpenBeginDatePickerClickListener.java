/*
 * Opens a DatePickerDialog for QuertReportMzActivity's begin date, with BeginDatePickListener
 * handling the selection. The current begin-date text is passed to show, so the picker receives
 * the field's present value.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

class OpenBeginDatePickerClickListener implements View.OnClickListener {

    final QuertReportMzActivity activity;

    OpenBeginDatePickerClickListener(QuertReportMzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DatePickerDialog datePicker = new DatePickerDialog(activity.activity, new BeginDatePickListener(this));
        datePicker.show(UiUtils.getTextViewValue(activity.textBeginDate));
    }
}
