/*
 * Opens the route detail screen for a walk path, sending route_type 2 and the path as extras;
 * unlike the drive listener, it sends no whole search result.
 */
package com.elsaria.mobilehosp.amap;

import android.content.Intent;
import android.view.View;

import com.amap.api.services.route.WalkPath;

/**
 * 打开步行路线详情
 */

class WalkPathClickListener implements View.OnClickListener {
    final RouteSearchListener routeListener;
    final WalkPath path;

    WalkPathClickListener(RouteSearchListener routeListener, WalkPath path) {
        this.routeListener = routeListener;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(routeListener.activity, AmapRouteDetailActivity.class);
        intent.putExtra("route_type", 2);
        intent.putExtra("walk_path", path);
        routeListener.activity.startActivity(intent);
    }
}
