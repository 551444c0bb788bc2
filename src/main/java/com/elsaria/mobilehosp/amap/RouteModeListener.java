/*
 * Starts a route search whenever the travel mode radio button changes. The start is the activity's
 * current position and the end is its stored destination. Walk and drive each remove the other
 * mode's overlay before their asynchronous query is issued. Results come back through the route
 * search listener.
 */
package com.elsaria.mobilehosp.amap;

import android.view.View;
import android.widget.RadioGroup;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.elsaria.mobilehosp.R;

/**
 * 路径规划方式选择响应
 */

class RouteModeListener implements RadioGroup.OnCheckedChangeListener {
    final AmapNavigationActivity activity;

    RouteModeListener(AmapNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The points are rebuilt on each change, so a moved current position is used.
        activity.startPoint = new LatLonPoint(activity.currentLatitude, activity.currentLongitude);
        activity.endPoint = new LatLonPoint(activity.endLatitude, activity.endLongitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(activity.startPoint, activity.endPoint);
        switch (checkedId) {
            case R.id.btnWalk:
                // Null until a drive search has succeeded.
                if (activity.busListAdapter != null) {
                    activity.busListAdapter.removeFromMap();
                }
                activity.routeSearch.calculateWalkRouteAsyn(
                        new RouteSearch.WalkRouteQuery(fromAndTo, 0));
                break;
            case R.id.btnPublicTransit:
                // Transit results show in the bus list, so the single-path detail bar is hidden
                // and both map overlays are removed.
                activity.layoutDetail.setVisibility(View.GONE);
                if (activity.busListAdapter != null) {
                    activity.busListAdapter.removeFromMap();
                }
                if (activity.routeDetailAdapter != null) {
                    activity.routeDetailAdapter.removeFromMap();
                }
                activity.routeSearch.calculateBusRouteAsyn(
                        new RouteSearch.BusRouteQuery(fromAndTo, 0, "0591", 0));
                // 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模
                // 式 ，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
                break;
            case R.id.btnSelfDriving:
                if (activity.routeDetailAdapter != null) {
                    activity.routeDetailAdapter.removeFromMap();
                }
                // Mode 0, with no waypoints, no avoid polygons and an empty avoid-road name.
                activity.routeSearch.calculateDriveRouteAsyn(
                        new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, ""));
                break;
            default:
                break;
        }
    }
}
