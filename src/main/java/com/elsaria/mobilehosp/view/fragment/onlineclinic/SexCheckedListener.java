package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.widget.RadioGroup;

import com.elsaria.mobilehosp.R;

/**
 * Keeps patSex ("1" male, "2" female) in step with the sex radio buttons.
 */
class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final OnlineClinicDiseaseFragment fragment;

    SexCheckedListener(OnlineClinicDiseaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.patSex = checkedId == R.id.btnUserSexMan ? "1" : "2";
    }
}
