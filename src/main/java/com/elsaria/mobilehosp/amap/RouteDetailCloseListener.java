/*
 * Finishes the route detail screen when its close button is tapped.
 */
package com.elsaria.mobilehosp.amap;

import android.view.View;

/**
 * 关闭按钮
 *
 */

class RouteDetailCloseListener implements View.OnClickListener {
    final AmapRouteDetailActivity activity;

    RouteDetailCloseListener(AmapRouteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
