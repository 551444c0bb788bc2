/*
 * Checks a date picked in the begin-date picker against the activity's end-date field. It writes
 * the date into the begin-date field only when it does not fall after the end date; otherwise it
 * shows a toast and leaves the field unchanged.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.DateUtils;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class BeginDateSelectListener implements DatePickerDialog.DateSelectListener {
    final OnlineCostDateClickListener clickListener;

    BeginDateSelectListener(OnlineCostDateClickListener mOnlineCostDateClickListener) {
        clickListener = mOnlineCostDateClickListener;
    }

    @Override
    public void onDateSelected(Date date, View paramView) {
        String endDate = UiUtils.getTextViewValue(clickListener.activity.endDate);
        // A blank end date skips the check, so any begin date is accepted.
        if (!CommonUtils.isBlank(endDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // The end text is parsed as yyyy-MM-dd. Date.after is strict, so a picked date equal
            // to the parsed end instant passes.
            if (date.after(DateUtils.parseDate(endDate, sdf))) {
                UiUtils.showToast(clickListener.activity.activity, "开始时间不能晚于结束时间");
                return;
            }
        }
        clickListener.activity.beginDate.setText(UiUtils.formatDate(date));
    }
}
