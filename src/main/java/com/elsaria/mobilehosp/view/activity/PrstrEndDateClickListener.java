/*
 * Opens a date picker prefilled with the current end-date text of PrstrInfoActivity. The chosen
 * date is checked and written back by EndDatePickListener, which reaches the activity through this
 * listener.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

class PrstrEndDateClickListener implements View.OnClickListener {
    final PrstrInfoActivity activity;

    PrstrEndDateClickListener(PrstrInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        DatePickerDialog dialog = new DatePickerDialog(activity.activity, new EndDatePickListener(this));
        dialog.show(UiUtils.getTextViewValue(activity.textEndDate));
    }
}
