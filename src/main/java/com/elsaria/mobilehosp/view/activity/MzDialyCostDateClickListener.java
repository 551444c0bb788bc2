package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

//	日期选择
class MzDialyCostDateClickListener implements View.OnClickListener {

	final MzDialyCostActivity mzDialyCostActivity;

	MzDialyCostDateClickListener(MzDialyCostActivity activity) {
		mzDialyCostActivity = activity;
	}

	/**
	 * The picker opens at the current begin date. The picked result goes to DateRangePickListener.
	 */
	@Override
	public void onClick(View v) {
		DatePickerDialog dialog = new DatePickerDialog(mzDialyCostActivity.activity, new DateRangePickListener(this));
		dialog.show(UiUtils.getTextViewValue(mzDialyCostActivity.textBeginDate));
	}
}
