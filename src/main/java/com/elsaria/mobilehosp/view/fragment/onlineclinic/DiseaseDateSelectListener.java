/*
 * Checks a picked onset date against the patient's birth date before writing it into the onset
 * field. If the date is earlier than the birthday, it shows a toast and leaves the field
 * unchanged.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.DateUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.view.ui.dateview.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DiseaseDateSelectListener implements DatePickerDialog.DateSelectListener {
    private final DiseaseDateClickListener parent;
    
    DiseaseDateSelectListener(DiseaseDateClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onDateSelected(Date date, View view) {
        String birthDayString = UiUtils.getTextViewValue(parent.fragment.textPatBirthDay);
        // With no birthday entered the comparison is skipped, and any date is accepted.
        if (!CommonUtils.isBlank(birthDayString)) {
            // The birthday text is parsed as yyyy-MM-dd.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date birthDay = DateUtils.parseDate(birthDayString, simpleDateFormat);
            // For example, with a birthday of 2000-05-10, picking 2000-05-01 is rejected with a
            // toast, and picking 2000-06-01 is written to the field.
            if (date.before(birthDay)) {
                UiUtils.showToast(ThisApp.currentActivity, "发病时间不得早于出生时间");
                return;
            }
        }
        
        parent.fragment.textDiseaseDate.setText(UiUtils.formatDate(date));
    }
}
