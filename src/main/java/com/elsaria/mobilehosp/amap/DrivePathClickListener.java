/*
 * Opens the route detail screen for a chosen driving path, passing route_type 1, the path and the
 * full drive result as intent extras.
 */
package com.elsaria.mobilehosp.amap;

import android.content.Intent;
import android.view.View;

import com.amap.api.services.route.DrivePath;

/**
 * 打开驾车路线详情
 */

class DrivePathClickListener implements View.OnClickListener {
    final RouteSearchListener routeListener;
    final DrivePath path;

    DrivePathClickListener(RouteSearchListener routeListener, DrivePath path) {
        this.routeListener = routeListener;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(routeListener.activity, AmapRouteDetailActivity.class);
        // The walk listener sends 2 here; only the driving case also carries the whole result.
        intent.putExtra("route_type", 1);
        intent.putExtra("drive_path", path);
        intent.putExtra("drive_result", routeListener.activity.driveRouteResult);
        routeListener.activity.startActivity(intent);
    }
}
