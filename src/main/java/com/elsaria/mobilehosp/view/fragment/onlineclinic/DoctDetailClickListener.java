/*
 * Opens the detail page for the current doctor or team. It replaces the clinic container with a
 * new OnlineClinicDetailFragment and adds the transaction to the back stack.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.elsaria.mobilehosp.R;

class DoctDetailClickListener implements View.OnClickListener {
    private final OnlineClinicDoctFragment fragment;
    
    DoctDetailClickListener(OnlineClinicDoctFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        Fragment newFragment = new OnlineClinicDetailFragment();
        Bundle bundle = new Bundle();
        // For a team the team info is passed, and otherwise the single doctor's info. Both go
        // under the same "DoctInfo" key, and "IsTeam" tells the detail page which one it received.
        if (fragment.isTeam) {
            bundle.putSerializable("DoctInfo", fragment.teamInfo);
        } else {
            bundle.putSerializable("DoctInfo", fragment.doctInfo);
        }
        bundle.putBoolean("IsTeam", fragment.isTeam);
        newFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.layoutOnlineClinic, newFragment);
        // The back-stack entry is what lets BackClickListener's popBackStack return to the doctor
        // page.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
