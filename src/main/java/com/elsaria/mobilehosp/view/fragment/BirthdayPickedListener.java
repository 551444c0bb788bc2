/*
 * Receives the date chosen in the birthday picker and writes it, formatted by UiUtils.formatDate,
 * into the user info fragment's birthday text view. It reaches the fragment through the click
 * listener that created it.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;

import java.util.Date;

import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

class BirthdayPickedListener implements DatePickerDialog.DateSelectListener {
    final BirthdayClickListener owner;

    BirthdayPickedListener(BirthdayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date, View v) {
        owner.userInfoFragment.textUserBirthday.setText(UiUtils.formatDate(date));
    }
}
