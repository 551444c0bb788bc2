/*
 * Passes each click on the search control to the fragment's requestDoctors, with no checks of its
 * own.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

class DoctSearchClickListener implements View.OnClickListener {
    DoctSearchClickListener(DoctSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestDoctors();
    }

    final DoctSearchFragment fragment;
}
