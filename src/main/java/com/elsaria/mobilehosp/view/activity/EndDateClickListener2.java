package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

/**
 * 结束时间选择
 */
class EndDateClickListener2 implements View.OnClickListener {

    final QuertReportMzActivity activity;

    EndDateClickListener2(QuertReportMzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog dialog = new DatePickerDialog(activity.activity, new BeginDateSelectedListener(this));
        dialog.show(UiUtils.getTextViewValue(activity.textEndDate));
    }

}
