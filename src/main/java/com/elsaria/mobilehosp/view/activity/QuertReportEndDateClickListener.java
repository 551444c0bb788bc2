/*
 * Opens a date picker for the end date of QuertReportMzActivity, starting at the end date shown.
 * The picked date goes to QuertReportEndDateSelectedListener, which checks it against the begin
 * date.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

/**
 * 结束时间选择
 */
class QuertReportEndDateClickListener implements View.OnClickListener {

    final QuertReportMzActivity activity;

    QuertReportEndDateClickListener(QuertReportMzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog dialog = new DatePickerDialog(activity.activity, new QuertReportEndDateSelectedListener(this));
        dialog.show(UiUtils.getTextViewValue(activity.textEndDate));
    }

}
