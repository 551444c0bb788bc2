/*
 * Maps the checked radio button on the doctor detail screen to a tab index and asks the fragment
 * to switch tabs.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.widget.RadioGroup;

import com.elsaria.mobilehosp.R;

/**
 * tab切换点击监听
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final AppointDoctDetailFragment fragment;

    TabCheckedListener(AppointDoctDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // tabIndex is static, so all AppointDoctDetailFragment instances share it; schedule is 0,
        // introduction 1 and evaluation 2. An unknown id leaves the index unchanged, but switchTab
        // still runs.
        switch (checkedId) {
            case R.id.radioBtnDoctEvaluate:
                AppointDoctDetailFragment.tabIndex = 2;
                break;
            case R.id.radioBtnDoctIntroduction:
                AppointDoctDetailFragment.tabIndex = 1;
                break;
            case R.id.radioBtnDoctSchedule:
                AppointDoctDetailFragment.tabIndex = 0;
                break;
            default:
                break;
        }
        fragment.switchTab();
    }
}
