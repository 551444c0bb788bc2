/*
 * Hosts the online-clinic doctor fragment and passes it the doctor info and team flag from the
 * launching intent. Activity results are forwarded to that fragment by its tag. Back presses pop
 * fragments first, and once the back stack is empty they finish the activity.
 */
package com.elsaria.mobilehosp.view.activity.online;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.BaseActivity;
import com.elsaria.mobilehosp.view.fragment.onlineclinic.OnlineClinicDoctFragment;

public class OnlineAppointmentActivity extends BaseActivity {
    /**
     * The fragment added in onCreate and the lookup in onActivityResult share this tag. If one
     * changes without the other, the lookup returns null.
     */
    public String fragmentTag = "OCDisease";
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment tagged fragmentTag; onCreate adds the first
        // fragment under that tag.
        fragmentManager.findFragmentByTag(fragmentTag).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With no back stack entries the activity finishes directly; otherwise super pops the top
        // fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_clinic);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        Fragment fragment = new OnlineClinicDoctFragment();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DoctInfo", intent.getSerializableExtra("DoctInfo"));
            bundle.putBoolean("IsTeam", intent.getBooleanExtra("IsTeam", false));
            bundle.putBoolean("ISBACK",true);
            fragment.setArguments(bundle);
        }
        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // tagged fragment itself, and the instance built above is dropped.
        if (savedInstanceState == null) {
            transaction.add(R.id.layoutOnlineClinic, fragment, fragmentTag);
            transaction.commit();
        }
    }
}
