/*
 * Opens the app's date picker when the birthday field is clicked. The picked date comes back
 * through BirthdayPickedListener, which writes it into this same fragment's birthday text view.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

import java.util.Calendar;

class BirthdayClickListener implements View.OnClickListener {
    final UserInfoAlterFragment userInfoFragment;

    BirthdayClickListener(UserInfoAlterFragment fragment) {
        userInfoFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog datePicker = new DatePickerDialog(userInfoFragment.activity,
                new BirthdayPickedListener(this));
        // The picker is seeded with the current date, and show then receives the birthday text
        // currently displayed.
        datePicker.setDate(Calendar.getInstance());
        datePicker.show(UiUtils.getTextViewValue(userInfoFragment.textUserBirthday));
    }
}
