/*
 * Date picker callback that writes the picked end date into endDate, unless it falls before the
 * date shown in beginDate; in that case it shows a toast instead.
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

class EndDateSelectListener implements DatePickerDialog.DateSelectListener {

    final EndDateClickListener dateRange;

    EndDateSelectListener(EndDateClickListener dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public void onDateSelected(Date date, View view) {
        String beginDate = UiUtils.getTextViewValue(dateRange.activity.beginDate);
        // The begin text is parsed as yyyy-MM-dd, which is midnight, so picking the same day
        // passes because before() is false; a blank begin date skips the check.
        if (CommonUtils.isBlank(beginDate) || !date.before(DateUtils.parseDate(beginDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())))) {
            dateRange.activity.endDate.setText(UiUtils.formatDate(date));
        } else {
            UiUtils.showToast(dateRange.activity.activity, "结束时间不能早于开始时间");
        }
    }
}
