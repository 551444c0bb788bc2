/*
 * Handles a back-button click on the appointment confirmation fragment by popping the hosting
 * activity's fragment back stack, which returns to the previous screen.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.view.View;

/**
 * 回退按钮点击监听器
 */
class AffirmBackClickListener implements View.OnClickListener {

    final AppointInfoAffirmFragment fragment;

    AffirmBackClickListener(AppointInfoAffirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

}
