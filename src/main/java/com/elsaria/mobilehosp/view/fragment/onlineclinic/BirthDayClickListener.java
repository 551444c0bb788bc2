/*
 * Opens a date picker from the birth-date field and writes the chosen day back into that field.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * Birth-date field of the disease form: picks a date and writes it in UiUtils.formatDate form.
 */
class BirthDayClickListener implements View.OnClickListener, DatePickerDialog.DateSelectListener {
    final OnlineClinicDiseaseFragment fragment;

    BirthDayClickListener(OnlineClinicDiseaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on ThisApp.currentActivity rather than the fragment's own activity.
        DatePickerDialog datePickerDialog = new DatePickerDialog(ThisApp.currentActivity, this);
        // Today is only the fallback; show replaces it when the field holds a readable yyyy-MM-dd
        // date.
        datePickerDialog.setDate(Calendar.getInstance());
        datePickerDialog.show(UiUtils.getTextViewValue(fragment.textPatBirthDay));
    }

    @Override
    public void onDateSelected(Date date, View view) {
        // The picked day arrives at midnight, so only its date part matters.
        fragment.textPatBirthDay.setText(UiUtils.formatDate(date));
    }
}
