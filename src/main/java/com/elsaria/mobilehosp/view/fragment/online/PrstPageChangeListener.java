/*
 * Keeps the prescription fragment's two date fields in step with its two tabs. Tab 0 keeps its
 * range in the query pair and tab 1 in the selected pair. When a page comes to rest, the fields
 * are refilled from that tab's pair. When a swipe starts settling, the fields' current text is
 * copied into the fragment's working begin and end dates.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.support.v4.view.ViewPager;

class PrstPageChangeListener implements ViewPager.OnPageChangeListener {

    final OnlinePrstFragment fragment;

    PrstPageChangeListener(OnlinePrstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both offsets being zero means the pager rests exactly on this position rather than
        // mid-swipe. This callback fires many times during a drag.
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            fragment.currentTab = position;
            switch (position) {
                case 0:
                    fragment.textBeginDate.setText(fragment.queryBeginDate);
                    fragment.textEndDate.setText(fragment.queryEndDate);
                    break;
                case 1:
                    fragment.textBeginDate.setText(fragment.selectedBeginDate);
                    fragment.textEndDate.setText(fragment.selectedEndDate);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Captured while settling, which is before the resting page refills the fields in
        // onPageScrolled. The working dates therefore hold the range the user last saw.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            fragment.beginDate = fragment.textBeginDate.getText().toString();
            fragment.endDate = fragment.textEndDate.getText().toString();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }
}
