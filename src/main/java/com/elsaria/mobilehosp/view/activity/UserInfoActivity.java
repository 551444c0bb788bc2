/*
 * Hosts the user info fragment in a single container, and closes the activity on back when no
 * fragment transactions are on the back stack.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.fragment.UserInfoFragment;

public class UserInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        // On recreation the fragment manager restores the existing fragment, so adding a new one
        // here would create a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.add(R.id.fragmentUserInfo, new UserInfoFragment());
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = this.getSupportFragmentManager();

        // When back stack entries exist, back pops the last one instead of leaving the activity.
        if (manager.getBackStackEntryCount() == 0) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }
}
