/*
 * Container activity that shows one of two fragments in layoutOnlineClinic. The launching Intent's
 * IsTeam extra makes the choice. True passes IsTeam and DoctInfo to OnlineScheduFragment; false
 * passes deptId and deptName to OnlineDeptDoctFragment. The back key finishes the activity when
 * the fragment back stack is empty. Activity results are forwarded to the fragment found under
 * fragmentTag.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.online.OnlineDeptDoctFragment;
import com.elsaria.mobilehosp.view.fragment.online.OnlineScheduFragment;

public class OnlineClinicActivity extends BaseActivity {

    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * Public and mutable. onActivityResult reads whatever value the field holds at that moment.
     */
    public String fragmentTag = "OCDisease";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_clinic);
        this.fragmentManager = getSupportFragmentManager();
        // The transaction begins before the Intent is read, and it is committed only on the first
        // launch.
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        Fragment deptFragment = new OnlineDeptDoctFragment();
        Fragment scheduFragment = new OnlineScheduFragment();
        boolean isTeam = false;
        Intent intent = getIntent();

        // Both fragments are built, but only the chosen one gets a Bundle and is added below. The
        // Bundle is therefore never shared between them.
        if (intent != null) {
            Bundle bundle = new Bundle();
            isTeam = intent.getBooleanExtra("IsTeam", false);
            if (isTeam) {
                bundle.putBoolean("IsTeam", isTeam);
                bundle.putSerializable("DoctInfo", intent.getSerializableExtra("DoctInfo"));
                scheduFragment.setArguments(bundle);
            } else {
                bundle.putString("deptId", intent.getStringExtra("deptId"));
                bundle.putString("deptName", intent.getStringExtra("deptName"));
                deptFragment.setArguments(bundle);
            }
        }

        // After recreation the fragment manager restores the fragment that was added earlier, so
        // adding another would stack a duplicate. The transaction begun above is left uncommitted.
        if (savedInstanceState != null) {
            return;
        }
        if (isTeam) {
            this.fragmentTransaction.add(R.id.layoutOnlineClinic, scheduFragment);
            this.fragmentTransaction.commit();
        } else {
            this.fragmentTransaction.add(R.id.layoutOnlineClinic, deptFragment);
            this.fragmentTransaction.commit();
        }
    }


    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // With no back-stack entries the activity simply finishes. Otherwise the default handling
        // pops the top entry.
        if (count == 0) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the fragment registered under fragmentTag, which starts as
        // "OCDisease", after the activity's own handling has run.
        Fragment fragment = this.fragmentManager.findFragmentByTag(this.fragmentTag);
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
