package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

/**
 * Search button on the doctor search page. Nothing is checked before each request.
 */
class SearchClickListener2 implements View.OnClickListener {
    SearchClickListener2(DoctSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestDoctors();
    }

    final DoctSearchFragment fragment;
}
