/*
 * Checks a date picked for QuertReportMzActivity's end date against the begin-date field, which it
 * reaches through the owning QuertReportEndDateClickListener.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.DateUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sets the end date, rejecting one before the begin date.
 */
class QuertReportEndDateSelectedListener implements DatePickerDialog.DateSelectListener {
    final QuertReportEndDateClickListener owner;

    QuertReportEndDateSelectedListener(QuertReportEndDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date, View view) {
        String start = UiUtils.getTextViewValue(owner.activity.textBeginDate);
        // The begin text is parsed as yyyy-MM-dd, which gives midnight of that day. Date.before is
        // strict, so an end date at that same instant is accepted. A blank begin date skips the
        // check.
        if (!CommonUtils.isBlank(start) && date.before(DateUtils.parseDate(start, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())))) {
            // On rejection, textEndDate keeps its previous value.
            UiUtils.showToast(owner.activity.activity, "结束时间不能早于开始时间");
        } else {
            owner.activity.textEndDate.setText(UiUtils.formatDate(date));
        }
    }
}
