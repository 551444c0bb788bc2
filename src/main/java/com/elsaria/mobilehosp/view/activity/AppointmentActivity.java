/*
 * Hosts the appointment fragments. On first creation it puts AppointMainFragment into
 * layoutAppointment and passes along the hospital ID sent from the map screen. Back presses pop
 * fragments until none remain, and then close the activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.appointment.AppointMainFragment;

public class AppointmentActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // With no back-stack entries left, the activity finishes directly instead of using the
        // default handling.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish(); // 最后一个Fragment也出栈了，结束AppointmentActivity
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);

        // 从地图界面传过来的医院ID
        String hospIdFromMap = getIntent().getStringExtra("HospIdFromMap");

        // On recreation the fragment manager restores the existing fragment, so adding one here
        // would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = new AppointMainFragment();
        Bundle bundle = new Bundle();
        // Stored under HospIdFromMap, and null when the intent carried no such extra.
        bundle.putString("HospIdFromMap", hospIdFromMap);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // 在layoutAppointment中显示AppointMainFragment
        ft.add(R.id.layoutAppointment, fragment);
        ft.commit();
    }
}
