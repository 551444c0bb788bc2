package com.elsaria.mobilehosp.view.activity;

import android.support.design.widget.TabLayout;

/**
 * 切换分类事件
 */
class DoctTabSelectedListener implements TabLayout.c_2 {
    final DoctListActivity activity;

    DoctTabSelectedListener(DoctListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void b(TabLayout.f_2 tab) {
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        activity.tabPosition = tab.c();
        activity.viewPager.setCurrentItem(activity.tabPosition);
    }
}
