/*
 * Opens a dialog of the doctor's bookable dates when the date button is tapped, and hands the
 * chosen row to DateSelectListener.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.app.AlertDialog;
import android.view.View;

/**
 * 日期按钮点击监听器
 */
class DateButtonClickListener implements View.OnClickListener {

    final AppointDoctScheduleFragment fragment;

    DateButtonClickListener(AppointDoctScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
        builder.setTitle("可预约日期");
        // Copies the fragment's date list into an array, so the dialog and DateSelectListener
        // index the same snapshot by position.
        String[] datesArr = fragment.dates.toArray(new String[fragment.dates.size()]);
        builder.setItems(datesArr, new DateSelectListener(this, datesArr));
        builder.show();
    }
}
