/*
 * Keeps DoctListActivity's tabPosition and ViewPager in step with the chosen tab; unselect and
 * reselect events are ignored.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.design.widget.TabLayout;

/**
 * 切换分类事件
 */
class DoctTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final DoctListActivity activity;

    DoctTabSelectedListener(DoctListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Stored first, so a later refresh click targets the page now being shown.
        activity.tabPosition = tab.getPosition();
        activity.viewPager.setCurrentItem(activity.tabPosition);
    }
}
