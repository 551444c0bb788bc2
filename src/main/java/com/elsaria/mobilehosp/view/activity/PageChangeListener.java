package com.elsaria.mobilehosp.view.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps DoctListActivity.tabPosition on the page the pager shows, so a refresh reloads that tab.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final DoctListActivity activity;

    PageChangeListener(DoctListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
