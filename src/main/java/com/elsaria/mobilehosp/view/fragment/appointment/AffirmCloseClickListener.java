/*
 * Handles the close button on the appointment confirmation fragment; like the back button, it only
 * pops the activity's fragment back stack once.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.view.View;

/**
 * 关闭按钮点击监听器
 */
class AffirmCloseClickListener implements View.OnClickListener {

    final AppointInfoAffirmFragment fragment;

    AffirmCloseClickListener(AppointInfoAffirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

}
