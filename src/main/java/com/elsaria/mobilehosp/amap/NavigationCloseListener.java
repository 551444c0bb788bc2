/*
 * Finishes the navigation screen when its close control is tapped.
 */
package com.elsaria.mobilehosp.amap;

import android.view.View;

class NavigationCloseListener implements View.OnClickListener {
    final AmapNavigationActivity activity;

    NavigationCloseListener(AmapNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
