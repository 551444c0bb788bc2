/*
 * Checks a date chosen in the end-date picker against the begin date already shown on the report
 * fragment. It then writes the date into the end-date text view, or rejects it with a toast. It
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

class EndDatePickedListener implements DatePickerDialog.DateSelectListener {

    final OnlineReportEndDateClickListener endDateClick;

    EndDatePickedListener(OnlineReportEndDateClickListener endDateClick) {
        this.endDateClick = endDateClick;
    }

    @Override
    public void onDateSelected(Date date, View source) {
        String beginDateStr = UiUtils.getTextViewValue(endDateClick.reportFragment.textBeginDate);
        // With no begin date shown yet, any end date is accepted. An end date equal to the begin
        // date also passes, because before() is strict.
        if (!CommonUtils.isBlank(beginDateStr)) {
            Date beginDate = DateUtils.parseDate(beginDateStr, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            if (date.before(beginDate)) {
                UiUtils.showToast(endDateClick.reportFragment.activity, "结束时间不能早于开始时间");
            } else {
                endDateClick.reportFragment.textEndDate.setText(UiUtils.formatDate(date));
            }
        } else {
            endDateClick.reportFragment.textEndDate.setText(UiUtils.formatDate(date));
        }
    }
}
