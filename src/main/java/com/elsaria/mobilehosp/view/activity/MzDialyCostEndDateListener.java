/*
 * Accepts an end date from the picker only if it is not earlier than the begin date shown on
 * screen. A rejected date shows a toast and leaves the end field unchanged.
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

//	结束日期
class MzDialyCostEndDateListener implements DatePickerDialog.DateSelectListener {

	final MzDialyCostEndDateClickListener dateChangeOwner;

	MzDialyCostEndDateListener(MzDialyCostEndDateClickListener owner) {
		dateChangeOwner = owner;
	}

	@Override
	public void onDateSelected(Date date, View v) {
		String beginDate = UiUtils.getTextViewValue(dateChangeOwner.activity.textBeginDate);
		// When no begin date has been entered, the check is skipped and any date is accepted. The
		// begin text is parsed in yyyy-MM-dd form.
		if (! CommonUtils.isBlank(beginDate)) {
			Date beginDate2 = DateUtils.parseDate(beginDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
			if (date.before(beginDate2)) {
				UiUtils.showToast(dateChangeOwner.activity.activity, "结束时间不能早于开始时间");
				return;
			}
		}
		dateChangeOwner.activity.textEndDate.setText(UiUtils.formatDate(date));
	}
}
