/*
 * Click handler that, on any click, starts AmapNavigationActivity from the AmapActivity held since
 * construction, opening the navigation screen on top of it.
 */
package com.elsaria.mobilehosp.amap;

import android.content.Intent;
import android.view.View;

/**
 * 导航按钮监听
 */
class AmapNavigationListener implements View.OnClickListener{

    final AmapActivity activity;

    AmapNavigationListener(AmapActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,AmapNavigationActivity.class));
    }
}
