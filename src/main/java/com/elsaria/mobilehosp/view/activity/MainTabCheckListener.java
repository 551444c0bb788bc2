/*
 * Keeps the main screen's title and its static currentTab in step with the footer radio button
 * that is checked, then asks the activity to show the matching fragment.
 */
package com.elsaria.mobilehosp.view.activity;

import android.widget.RadioGroup;

import com.elsaria.mobilehosp.R;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MainActivity activity;

    MainTabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tabs map to indexes 0 to 4 in footer order: home, my health, health assistant, server
        // center, personal center.
        switch (checkedId) {
            case R.id.foot_bar_home:
                activity.titleView.setText(R.string.app_name2);
                // currentTab is static, so the selected tab is shared across MainActivity
                // instances.
                MainActivity.currentTab = 0;
                break;
            case R.id.foot_bar_my_health:
                activity.titleView.setText(R.string.main_navigation_my_health);
                MainActivity.currentTab = 1;
                break;
            case R.id.foot_bar_health_assistant:
                activity.titleView.setText(R.string.main_navigation_health_assistant);
                MainActivity.currentTab = 2;
                break;
            case R.id.foot_bar_server_center:
                activity.titleView.setText(R.string.main_navigation_server_center);
                MainActivity.currentTab = 3;
                break;
            case R.id.foot_bar_personal_center:
                activity.titleView.setText(R.string.main_navigation_personal_center);
                MainActivity.currentTab = 4;
                break;
        }
        // An unknown checkedId leaves title and currentTab unchanged, yet showFragment still runs
        // with the previous tab.
        activity.showFragment();
    }
}
