package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.activity.RecentMessageActivity;

/**
 * Opens the recent message screen from the main screen when clicked.
 */
class MainRecentMessageListener implements View.OnClickListener {

    final MainActivity activity;

    MainRecentMessageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ThisApp.startActivityChecked decides whether and how the screen is launched.
        ThisApp.startActivityChecked(RecentMessageActivity.class, activity);
    }
}
