/*
 * Opens a date picker for the begin date of the cost query when clicked; BeginDateSelectListener
 * checks the chosen date and writes it back.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

class OnlineCostDateClickListener implements View.OnClickListener {
    final OnlineCostQueryActivity activity;

    OnlineCostDateClickListener(OnlineCostQueryActivity mOnlineCostQueryActivity) {
        activity = mOnlineCostQueryActivity;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog beginDateDialog = new DatePickerDialog(activity.activity, new BeginDateSelectListener(this));
        // The picker opens at the date currently shown in the begin field.
        beginDateDialog.show(UiUtils.getTextViewValue(activity.beginDate));
    }
}
