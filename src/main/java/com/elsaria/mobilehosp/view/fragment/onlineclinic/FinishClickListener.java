/*
 * Closes the main online clinic fragment's host activity when the clicked view is tapped.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final OnlineClinicMainFragment fragment;

    FinishClickListener(OnlineClinicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
