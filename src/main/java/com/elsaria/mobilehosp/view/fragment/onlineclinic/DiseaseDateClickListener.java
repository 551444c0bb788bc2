/*
 * Opens a date picker for the onset date. Its selection is passed to DiseaseDateSelectListener,
 * which holds this listener to reach the fragment's fields.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

import java.util.Calendar;

class DiseaseDateClickListener implements View.OnClickListener {
    final OnlineClinicDiseaseFragment fragment;
    
    DiseaseDateClickListener(OnlineClinicDiseaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // The dialog is shown on the app's current activity, not on the fragment's own one.
        DatePickerDialog datePickerDialog = new DatePickerDialog(ThisApp.currentActivity, new DiseaseDateSelectListener(this));
        // The picker starts at today's date. The onset field's current text is then passed to
        // show.
        datePickerDialog.setDate(Calendar.getInstance());
        datePickerDialog.show(UiUtils.getTextViewValue(fragment.textDiseaseDate));
    }
}
