/*
 * Reloads MedTraceActivity's clinic list from page 1 each time a card is picked in its spinner.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.widget.AdapterView;


class MedTraceSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MedTraceActivity activity;

    MedTraceSpinnerListener(MedTraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected position is used directly as an index into cardList, so the spinner items
        // must be in the same order as cardList.
        activity.userCardId = activity.cardList.get(position).getUserCardId();
        activity.pageIndex = 1;
        activity.requestClinList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
