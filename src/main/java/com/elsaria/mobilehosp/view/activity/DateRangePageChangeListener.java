/*
 * Keeps PrstrInfoActivity's date labels in step with its ViewPager pages. When a page comes to
 * rest, the listener records it as currentTab and shows that page's begin and end dates. When a
 * swipe starts settling, it saves the labels' current text as defaultBeginDate and defaultEndDate.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v4.view.ViewPager;

class DateRangePageChangeListener implements ViewPager.OnPageChangeListener {

    final PrstrInfoActivity activity;

    DateRangePageChangeListener(PrstrInfoActivity prstrInfoActivity) {
        this.activity = prstrInfoActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both offsets are zero only when the page sits exactly in place, so the labels change
        // after a swipe has finished, not during it.
        if (positionOffset == 0 && positionOffsetPixels == 0){

            activity.currentTab = position;

            //页面停稳后显示该页对应的日期范围
            switch (position) {
                // Positions other than 0 and 1 update currentTab but leave the labels as they
                // were.
                case 0:
                    activity.textBeginDate.setText(activity.beginDate);
                    activity.textEndDate.setText(activity.endDate);
                    break;
                case 1:
                    activity.textBeginDate.setText(activity.queryBeginDate);
                    activity.textEndDate.setText(activity.queryEndDate);
                    break;
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // SETTLING comes after the finger lifts and before the new page rests, so the saved values
        // are the labels of the page being left.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            activity.defaultBeginDate = activity.textBeginDate.getText().toString();
            activity.defaultEndDate = activity.textEndDate.getText().toString();
        }
    }
}
