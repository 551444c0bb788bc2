/*
 * Copies the user card id and hospital id of the card chosen in the spinner onto the daily cost
 * activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 就诊卡选择
 */
class MzCardSelectedListener implements AdapterView.OnItemSelectedListener {
    private final MzDialyCostActivity activity;

    MzCardSelectedListener(MzDialyCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The position indexes activity.cards directly, so the spinner items must be in the same
        // order as that list.
        activity.userCardId = activity.cards.get(position).getUserCardId();
        activity.hospId = activity.cards.get(position).getHospId();
    }

    /**
     * When nothing is selected, the ids chosen last stay in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
