/*
 * Back button on the doctor detail fragment: pops the hosting activity's fragment back stack to
 * return to the previous screen.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.view.View;

/**
 * 返回按钮监听器
 */
class DoctDetailBackListener implements View.OnClickListener {

    final AppointDoctDetailFragment fragment;

    DoctDetailBackListener(AppointDoctDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

}
