/*
 * Applies a date picked from the dialog: it shows the date in the fragment's current-date text and
 * reloads that day's number slots.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.content.DialogInterface;

class DateSelectListener implements DialogInterface.OnClickListener {

    final DateButtonClickListener buttonListener;
    final String[] dates;

    DateSelectListener(DateButtonClickListener buttonListener, String[] dates) {
        this.buttonListener = buttonListener;
        this.dates = dates;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // i is the tapped row, which indexes the same array the dialog was built from.
        buttonListener.fragment.textNowDate.setText(dates[i]);
        buttonListener.fragment.loadDayNumbers();
    }
}
