/*
 * Opens a date picker for the report fragment's begin date. Each click builds a new dialog with a
 * fresh BeginDatePickedListener, which checks the chosen date and reaches the fragment through
 * this object's reportFragment field.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

/**
 * 选择开始日期的点击事件
 */
class OnlineReportBeginDateClickListener implements View.OnClickListener {

    final OnlineReportFragment reportFragment;

    OnlineReportBeginDateClickListener(OnlineReportFragment reportFragment) {
        this.reportFragment = reportFragment;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog dialog = new DatePickerDialog(reportFragment.activity, new BeginDatePickedListener(this));
        String date = UiUtils.getTextViewValue(reportFragment.textBeginDate);
        dialog.show(date);
    }
}
