/*
 * Checks a date picked for the begin field of the owning activity's date range. If an end date is
 * already filled in and the picked date falls after it, a toast is shown and the begin field keeps
 * its old value. Otherwise the formatted date is written to the begin field.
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

class BeginDatePickListener
    implements DatePickerDialog.DateSelectListener
{
    final OpenBeginDatePickerClickListener owner;


    BeginDatePickListener(OpenBeginDatePickerClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date, View view)
    {
        String endDate = UiUtils.getTextViewValue(owner.activity.textEndDate);
        // A blank end date skips the check, so any pick is accepted. A pick on the same day as the
        // end date passes, because after() is strict and the parsed end date is its midnight.
        if (!CommonUtils.isBlank(endDate) && date.after(DateUtils.parseDate(endDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))))
        {
            UiUtils.showToast(owner.activity.activity, "\u5F00\u59CB\u65F6\u95F4\u4E0D\u80FD\u665A\u4E8E\u7ED3\u675F\u65F6\u95F4");
            return;
        } else
        {
            owner.activity.textBeginDate.setText(UiUtils.formatDate(date));
            return;
        }
    }
}
