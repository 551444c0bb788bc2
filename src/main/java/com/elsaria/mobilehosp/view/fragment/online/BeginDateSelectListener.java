/*
 * Checks a picked begin date against the prescription fragment's end-date field. The begin field
 * is updated only when the picked date is not after the end date. The fragment is reached through
 * the owning click listener.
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

class BeginDateSelectListener implements DatePickerDialog.DateSelectListener {

    private final BeginDateClickListener owner;

    BeginDateSelectListener(BeginDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date, View view) {
        String endDateStr = UiUtils.getTextViewValue(owner.fragment.textEndDate);
        // With no end date entered, any begin date is accepted.
        if (!CommonUtils.isBlank(endDateStr)) {
            // The end field's text is parsed as year-month-day in the default locale. after() is
            // strict, so only a later date is rejected.
            Date endDate = DateUtils.parseDate(endDateStr, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            if (date.after(endDate)) {
                UiUtils.showToast(owner.fragment.activity, "开始时间不能晚于结束时间");
                return;
            }
        }
        owner.fragment.textBeginDate.setText(UiUtils.formatDate(date));
    }
}
