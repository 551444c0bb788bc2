package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.R;

/**
 * Opens the detail page for the tapped doctor.
 */
class DoctSearchItemClickListener implements AdapterView.OnItemClickListener {
    DoctSearchItemClickListener(DoctSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Open the detail page of the chosen doctor in the clinic layout
        FragmentTransaction fm = fragment.getFragmentManager().beginTransaction();
        Fragment detailFragment = new OnlineClinicDetailFragment();
        Bundle bundle = new Bundle();
        // "DoctInfo" is the argument key the detail page has to use.
        bundle.putSerializable("DoctInfo", fragment.adapter.getItem(position));
        detailFragment.setArguments(bundle);
        fm.replace(R.id.layoutOnlineClinic, detailFragment);
        fm.addToBackStack(null);
        fm.commit();
    }

    final DoctSearchFragment fragment;
}
