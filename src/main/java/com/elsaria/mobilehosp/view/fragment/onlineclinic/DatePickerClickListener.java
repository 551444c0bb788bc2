/*
 * Opens a dialog listing the fragment's bookable dates when clicked; dateList is copied into an
 * array at click time, so each dialog shows the list as it is then, and the same array is handed
 * to DateChoiceListener.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.app.AlertDialog;
import android.view.View;

/**
 * 点击日期弹出可预约日期选择框
 */
class DatePickerClickListener implements View.OnClickListener {

    final OnlineClinicMainFragment fragment;

    DatePickerClickListener(OnlineClinicMainFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
        builder.setTitle("\u53ef\u9884\u7ea6\u65e5\u671f");
        final String[] dates = fragment.dateList.toArray(new String[fragment.dateList.size()]);
        builder.setItems(dates, new DateChoiceListener(this, dates));
        builder.show();
    }
}
