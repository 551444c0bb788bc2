package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

/**
 * Toolbar back of the disease form: returns to the previous page of the clinic flow.
 */
class DiseaseBackClickListener implements View.OnClickListener {
    final OnlineClinicDiseaseFragment fragment;

    DiseaseBackClickListener(OnlineClinicDiseaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
