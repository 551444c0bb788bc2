/*
 * Leaves the guide for MainActivity and finishes the welcome screen.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;

class WelcomeHomeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeHomeClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 记录不是第一次进入应用
        PreferenceHelper.getInstance().putBoolean("first-time-use", false);
        // The flag is written above before navigating, so the next launch takes the login-check
        // path instead of the guide.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
