/*
 * Handles the date picked for the begin date of the owner's activity. The pick is checked against
 * the end date shown and is either written into the begin field or rejected with a toast, leaving
 * the begin field unchanged.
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

class PrstrBeginDateSelectListener implements DatePickerDialog.DateSelectListener {

    final PrstrBeginDateClickListener owner;

    PrstrBeginDateSelectListener(PrstrBeginDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date, View v) {
        String endDateStr = UiUtils.getTextViewValue(owner.activity.textEndDate);
        boolean isBlank = CommonUtils.isBlank(endDateStr);
        Date selectedDate = date;
        if (!isBlank) {
            Date endDate = DateUtils.parseDate(endDateStr, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            // after() is strict, so a begin date equal to the end date is accepted. A blank end
            // date skips the check.
            if (selectedDate.after(endDate)) {
                UiUtils.showToast(owner.activity.activity, "开始时间不能晚于结束时间");
                return;
            }
        }
        owner.activity.textBeginDate.setText(UiUtils.formatDate(selectedDate));
    }

}
