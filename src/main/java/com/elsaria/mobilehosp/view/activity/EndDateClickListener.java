package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

/**
 * Opens a date picker set to the current end date.
 */
class EndDateClickListener implements View.OnClickListener
{
    final OnlineCostQueryActivity activity;

    EndDateClickListener(OnlineCostQueryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        DatePickerDialog dlg = new DatePickerDialog(activity.activity, new EndDateSelectListener(this));
        // The dialog starts from the text endDate shows, so endDate must be set before the
        // click.
        dlg.show(UiUtils.getTextViewValue(activity.endDate));
    }
}
