/*
 * Closes the whole host activity of the user-info fragment when tapped, rather than just popping
 * the fragment.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    FinishActivityClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
