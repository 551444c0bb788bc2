/*
 * Checks a picked end date against the prescription fragment's begin-date field. The end field is
 * updated only when the picked date is not before the begin date. The fragment is reached through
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

class EndDateSelectListener implements DatePickerDialog.DateSelectListener {

    private final EndDateClickListener owner;

    EndDateSelectListener(EndDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date, View view) {
        String beginDateStr = UiUtils.getTextViewValue(owner.fragment.textBeginDate);
        // With no begin date entered, any end date is accepted.
        if (!CommonUtils.isBlank(beginDateStr)) {
            // The begin field's text is parsed as year-month-day in the default locale. before()
            // is strict, so only an earlier date is rejected.
            Date beginDate = DateUtils.parseDate(beginDateStr, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            if (date.before(beginDate)) {
                UiUtils.showToast(owner.fragment.activity, "结束时间不能早于开始时间");
                return;
            }
        }
        owner.fragment.textEndDate.setText(UiUtils.formatDate(date));
    }
}
