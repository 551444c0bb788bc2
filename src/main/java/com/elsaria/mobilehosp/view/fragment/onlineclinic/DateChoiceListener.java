/*
 * Handles a choice in a day-list dialog: the chosen day fills the main fragment's date label and
 * both ends of its date range, then reloads its doctor list.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.content.DialogInterface;

class DateChoiceListener implements DialogInterface.OnClickListener {
    final String[] dayArray;
    final DatePickerClickListener pickerListener;

    DateChoiceListener(DatePickerClickListener pickerListener, String[] dayArray) {
        this.pickerListener = pickerListener;
        this.dayArray = dayArray;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes dayArray directly, so the dialog items must be in the same order as
        // dayArray.
        this.pickerListener.fragment.textClinDate.setText(this.dayArray[which]);
        this.pickerListener.fragment.startDate = this.dayArray[which];
        this.pickerListener.fragment.endDate = this.dayArray[which];
        this.pickerListener.fragment.loadDoctors();
    }
}
