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
 * Checks a date chosen in the end-date picker against the begin date shown on PrstrInfoActivity,
 * and writes accepted dates into the end-date field.
 */
class EndDatePickListener implements DatePickerDialog.DateSelectListener{
    final PrstrEndDateClickListener owner;

    EndDatePickListener(PrstrEndDateClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date, View v)
    {
        String beginDate = UiUtils.getTextViewValue(owner.activity.textBeginDate);
        // With no begin date entered there is nothing to compare, so any end date is accepted.
        if(!CommonUtils.isBlank(beginDate))
        {
            // The begin field text is parsed in yyyy-MM-dd form, which gives the start of that
            // day.
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            java.util.Date beginDateTime = DateUtils.parseDate(beginDate,sdfDate);

            //结束日期不能比开始日期早
            if(date.before(beginDateTime))
            {
                // A rejected date leaves the end-date field unchanged. before is strict, so a date
                // equal to the parsed begin instant passes.
                UiUtils.showToast(owner.activity.activity, "结束时间不能早于开始时间");
                return;
            }
        }
        owner.activity.textEndDate.setText(UiUtils.formatDate(date));
    }
}
