/*
 * Checks a date picked as the start of the daily cost range. It reads the current end date text
 * through the owning click listener's activity, rejects a start later than that end with a toast,
 * and otherwise writes the formatted date into the start field.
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

class MzDialyCostBeginDateListener implements DatePickerDialog.DateSelectListener {
    final MzDialyCostBeginDateClickListener owner;

    MzDialyCostBeginDateListener(MzDialyCostBeginDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date, View view) {
        String endTime = UiUtils.getTextViewValue(owner.mzDialyCostActivity.textEndDate);

        // A blank end date skips the check, so any start is accepted. The end is parsed as
        // yyyy-MM-dd, and a start on the same day passes because after is strict.
        if (!CommonUtils.isBlank(endTime) && date.after(DateUtils.parseDate(endTime, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())))) {
            UiUtils.showToast(owner.mzDialyCostActivity.activity, "开始时间不能晚于结束时间");
        } else {
            owner.mzDialyCostActivity.textBeginDate.setText(UiUtils.formatDate(date));
        }
    }
}
