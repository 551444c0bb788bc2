/*
 * Checks a date chosen in the begin-date picker against the end date already shown on the report
 * fragment. It then writes the date into the begin-date text view, or rejects it with a toast. It
 * reaches the fragment through the click listener that created it.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.DateUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class BeginDatePickedListener implements DatePickerDialog.DateSelectListener {

    final OnlineReportBeginDateClickListener beginDateClick;

    BeginDatePickedListener(OnlineReportBeginDateClickListener beginDateClick) {
        this.beginDateClick = beginDateClick;
    }

    @Override
    public void onDateSelected(Date date, View source) {
        String endDateStr = UiUtils.getTextViewValue(beginDateClick.reportFragment.textEndDate);
        // With no end date shown yet, any begin date is accepted. A begin date equal to the end
        // date also passes, because after() is strict.
        if (!CommonUtils.isBlank(endDateStr)) {
            Date enddate = DateUtils.parseDate(endDateStr, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            if (date.after(enddate)) {
                UiUtils.showToast(beginDateClick.reportFragment.activity, "开始时间不能晚于结束时间");
            } else {
                beginDateClick.reportFragment.textBeginDate.setText(UiUtils.formatDate(date));
            }
        } else {
            beginDateClick.reportFragment.textBeginDate.setText(UiUtils.formatDate(date));
        }
    }
}
