/*
 * Swaps the user-info container for the edit form, UserInfoAlterFragment, when the edit control is
 * tapped.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.elsaria.mobilehosp.R;

class EditInfoClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    EditInfoClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentUserInfo, new UserInfoAlterFragment());
        // Recording the swap on the back stack lets Back return to the read-only info view.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
