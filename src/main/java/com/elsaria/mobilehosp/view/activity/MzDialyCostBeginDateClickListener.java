package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

//	日期选择
class MzDialyCostBeginDateClickListener implements View.OnClickListener {

	final MzDialyCostActivity mzDialyCostActivity;

	MzDialyCostBeginDateClickListener(MzDialyCostActivity activity) {
		mzDialyCostActivity = activity;
	}

	/**
	 * The picker opens at the current begin date. The picked result goes to MzDialyCostBeginDateListener.
	 */
	@Override
	public void onClick(View v) {
		DatePickerDialog dialog = new DatePickerDialog(mzDialyCostActivity.activity, new MzDialyCostBeginDateListener(this));
		dialog.show(UiUtils.getTextViewValue(mzDialyCostActivity.textBeginDate));
	}
}
