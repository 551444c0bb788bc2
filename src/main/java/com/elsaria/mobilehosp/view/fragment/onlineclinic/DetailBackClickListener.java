/*
 * Returns from the detail page by popping the top entry of the host activity's support fragment
 * back stack, so the fragment must still be attached.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    DetailBackClickListener(OnlineClinicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

    final OnlineClinicDetailFragment fragment;
}
