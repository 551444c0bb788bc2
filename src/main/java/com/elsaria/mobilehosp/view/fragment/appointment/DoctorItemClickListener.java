/*
 * Opens the detail screen for a tapped doctor. It reads the hospital, department and doctor ids
 * from the adapter item and passes them as arguments to a new AppointDoctDetailFragment, which
 * replaces the content of the appointment container.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.model.DoctInfo;

// 医生列表点击跳转
class DoctorItemClickListener implements AdapterView.OnItemClickListener {
    final AppointMainFragment fragment;

    DoctorItemClickListener(AppointMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        Fragment doctDetailFragment = new AppointDoctDetailFragment();
        Bundle bundle = new Bundle();
        // The adapter item at position is cast to DoctInfo, so the adapter must hold only DoctInfo
        // objects.
        bundle.putString("HOSPID", ((DoctInfo) fragment.doctorAdapter.getItem(position)).getHospId());
        bundle.putString("DEPTID", ((DoctInfo) fragment.doctorAdapter.getItem(position)).getDeptId());
        bundle.putString("DOCTID", ((DoctInfo) fragment.doctorAdapter.getItem(position)).getDoctId());
        doctDetailFragment.setArguments(bundle);
        transaction.replace(R.id.layoutAppointment, doctDetailFragment);
        // Adding to the back stack lets Back return to the doctor list instead of leaving the
        // screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
