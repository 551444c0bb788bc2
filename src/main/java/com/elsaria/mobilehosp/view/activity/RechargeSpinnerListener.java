/*
 * Spinner listener for RechargeActivity: position 0 sets opType to "MZ" and loads Mz cards,
 * position 1 sets "ZY" and loads Zy cards, and any other position changes neither. Every selection
 * then stores the spinnerItemName selection text in itemName.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.widget.AdapterView;

class RechargeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final RechargeActivity activity;

    RechargeSpinnerListener(RechargeActivity rechargeActivity) {
        activity = rechargeActivity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        switch (i) {
            case 0:
                activity.opType = "MZ";
                this.activity.loadMzCards();
                break;
            case 1:
                activity.opType = "ZY";
                this.activity.loadZyCards();
                break;
        }
        // Runs for every position, including ones outside 0 and 1, and reads spinnerItemName
        // instead of the adapterView argument.
        this.activity.itemName = activity.spinnerItemName.getSelectedItem().toString();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
