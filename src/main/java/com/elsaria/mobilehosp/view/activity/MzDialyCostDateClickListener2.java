package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

class MzDialyCostDateClickListener2 implements View.OnClickListener {
    final MzDialyCostActivity activity;

    MzDialyCostDateClickListener2(MzDialyCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(activity.activity, new MzDialyCostEndDateListener(this)).show(UiUtils.getTextViewValue(activity.textEndDate));
    }
}
