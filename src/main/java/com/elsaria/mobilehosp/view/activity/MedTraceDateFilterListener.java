/*
 * Reacts to the date filter spinner by setting MedTraceActivity.clinTime and reloading the list
 * from page 1.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;

import java.util.Date;

class MedTraceDateFilterListener implements AdapterView.OnItemSelectedListener {
    final MedTraceActivity activity;

    MedTraceDateFilterListener(MedTraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 shifts today back 6 months, position 1 back 1 year, each formatted as
        // yyyy-MM-dd, and position 2 sets an empty string. Any other position leaves clinTime
        // unchanged but still reloads.
        switch (position) {
            case 0:
                Date date0 = new Date();
                String beforeDate = CommonUtils.formatShiftedDate(date0, "yyyy-MM-dd", "MONTH", -6);
                activity.clinTime = beforeDate;
                break;
            case 1:
                Date date = new Date();
                activity.clinTime = CommonUtils.formatShiftedDate(date, "yyyy-MM-dd", "YEAR", -1);
                break;
            case 2:
                activity.clinTime = "";
                break;
        }
        // Resets paging so the new filter starts from the first page.
        activity.pageIndex = 1;
        activity.requestClinList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
