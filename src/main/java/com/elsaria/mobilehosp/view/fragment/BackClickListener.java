/*
 * Pops the top entry off the host activity's support fragment back stack when clicked, returning
 * to the previously shown fragment.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final UserInfoAlterFragment userInfoFragment;

    BackClickListener(UserInfoAlterFragment fragment) {
        userInfoFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        userInfoFragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
