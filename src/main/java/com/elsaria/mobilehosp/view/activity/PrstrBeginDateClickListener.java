/*
 * Opens a date picker preset from the begin-date field's current text when clicked. The chosen
 * date is handled by a begin-date select listener that is given this listener.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

class PrstrBeginDateClickListener implements View.OnClickListener {

    final PrstrInfoActivity activity;

    PrstrBeginDateClickListener(PrstrInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(activity.activity, new PrstrBeginDateSelectListener(this))
                .show(UiUtils.getTextViewValue(activity.textBeginDate));
    }

}
