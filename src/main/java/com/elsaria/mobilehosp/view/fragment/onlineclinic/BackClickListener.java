/*
 * Back navigation for the doctor page. It finishes the whole activity when the fragment was
 * flagged fromBack, and otherwise pops the top fragment transaction.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final OnlineClinicDoctFragment fragment;
    
    BackClickListener(OnlineClinicDoctFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        if (fragment.fromBack) {
            fragment.getActivity().finish();
        } else {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
