/*
 * Leaves the doctor search page by popping the top of the host activity's support fragment back
 * stack, so the fragment must still be attached.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

class DoctSearchBackClickListener implements View.OnClickListener {
    DoctSearchBackClickListener(DoctSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

    final DoctSearchFragment fragment;
}
