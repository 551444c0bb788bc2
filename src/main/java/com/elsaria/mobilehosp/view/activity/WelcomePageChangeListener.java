/*
 * Shows btnHome with the fade-in when the last guide page is selected, and hides it on every other
 * page.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    final Animation animation;
    final WelcomeActivity activity;

    WelcomePageChangeListener(WelcomeActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The last index is welcomeImages.length - 1. With three images, page 2 shows the button
        // and pages 0 and 1 hide it.
        if (position == activity.welcomeImages.length - 1) {
            activity.btnHome.setVisibility(View.VISIBLE);
            // The shared animation replays each time the user returns to the last page.
            activity.btnHome.startAnimation(animation);
        } else {
            // GONE removes the button from the layout entirely while earlier pages are shown.
            activity.btnHome.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
