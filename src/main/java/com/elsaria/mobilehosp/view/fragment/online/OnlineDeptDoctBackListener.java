/*
 * Handles the back button by finishing the host activity, which closes the whole screen instead of
 * popping a fragment from the back stack.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

class OnlineDeptDoctBackListener implements View.OnClickListener {
    final OnlineDeptDoctFragment fragment;

    OnlineDeptDoctBackListener(OnlineDeptDoctFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
