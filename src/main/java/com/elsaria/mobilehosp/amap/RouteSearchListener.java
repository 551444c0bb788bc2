/*
 * Receives the asynchronous results of the route searches started by RouteModeListener and shows
 * them on the navigation screen. Only error code 1000 counts as success; any other code goes to
 * AlertUtils.showError, and a null or empty result shows a fixed alert. Bus results fill the bus
 * list, with the fastest path as the initial position. Drive and walk results draw the first path
 * as a map overlay, fill the detail bar with time and distance, and make that bar open the route
 * detail screen. The stored result and overlay fields are shared with RouteModeListener, which
 * removes overlays when the mode changes.
 */
package com.elsaria.mobilehosp.amap;

import android.view.View;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.elsaria.mobilehosp.amap.adapter.BusRouteAdapter;
import com.elsaria.mobilehosp.amap.overlay.DrivingRouteOverlay;
import com.elsaria.mobilehosp.amap.overlay.WalkRouteOverlay;
import com.elsaria.mobilehosp.amap.util.AlertUtils;
import com.elsaria.mobilehosp.amap.util.RouteFormatUtil;

import java.util.List;

/**
 * 路径规划回调
 */

class RouteSearchListener implements RouteSearch.OnRouteSearchListener {
    final AmapNavigationActivity activity;

    RouteSearchListener(AmapNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {// 公交路径规划回调
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    activity.busRouteResult = result;
                    List<BusPath> paths = activity.busRouteResult.getPaths();
                    // Finds the path with the smallest duration, starting from path 0; the strict
                    // less-than keeps the earliest of equal minima, so durations 900, 600, 600
                    // give position 1.
                    long duration = paths.get(0).getDuration();
                    int position = 0;
                    for (int i = 1; i < paths.size(); i++) {
                        long theDuration = paths.get(i).getDuration();
                        if (theDuration < duration) {
                            duration = theDuration;
                            position = i;
                        }
                    }
                    activity.layoutBusList.setVisibility(View.VISIBLE);
                    BusRouteAdapter mBusResultList; // 路线列表适配器
                    // The adapter receives the fastest path's index along with the whole result.
                    mBusResultList = new BusRouteAdapter(activity, activity.busRouteResult, position);
                    activity.listViewBus.setAdapter(mBusResultList);
                } else {
                    AlertUtils.show(activity, "\u65e0\u7ed3\u679c");
                }
            } else {
                AlertUtils.show(activity, "\u65e0\u7ed3\u679c");
            }
        } else {
            AlertUtils.showError(activity.getApplicationContext(), errorCode);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) { // 自驾路径规划回调
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // DrivePathClickListener reads this field at click time, so a newer drive
                    // result replaces what it sends.
                    activity.driveRouteResult = result;
                    // Only the first returned path is drawn and described; the other paths are not
                    // shown.
                    DrivePath drivePath = activity.driveRouteResult.getPaths().get(0);
                    // The drive overlay is stored in busListAdapter, which RouteModeListener
                    // removes when walk or transit is picked.
                    activity.busListAdapter = new DrivingRouteOverlay(activity,
                            activity.aMap, drivePath, activity.driveRouteResult.getStartPos(),
                            activity.driveRouteResult.getTargetPos(), null);
                    activity.busListAdapter.setRouteWidth(10);// 设置线路宽度
                    activity.busListAdapter.setUseDefaultTrack(false);
                    activity.busListAdapter.setDrawEndMarker(true);
                    activity.busListAdapter.removeFromMap();
                    activity.busListAdapter.addToMap();
                    activity.busListAdapter.zoomToSpan();
                    // The taxi cost and traffic-light views are made visible again because the walk handler hides them.
                    activity.layoutDetail.setVisibility(View.VISIBLE);
                    // A drive result replaces any bus list with the single-path detail bar.
                    activity.layoutBusList.setVisibility(View.GONE);
                    activity.textTaxiCost.setVisibility(View.VISIBLE);
                    activity.textTotalTrafficlights.setVisibility(View.VISIBLE);
                    // Distance, duration and taxi cost are cast to int, dropping any fraction, so
                    // a cost of 23.9 is shown as 23.
                    int distance = (int) drivePath.getDistance();
                    int duration = (int) drivePath.getDuration();
                    int taxiCost = (int) activity.driveRouteResult.getTaxiCost();
                    // The text shows the formatted duration, followed by the formatted distance in
                    // brackets.
                    String des = RouteFormatUtil.formatDuration(duration) + "(" + RouteFormatUtil.formatDistance(distance) + ")";
                    activity.textDistance.setText(des);
                    activity.textTotalTrafficlights.setText("\u7ea2\u7eff\u706f" + drivePath.getTotalTrafficlights() + "\u4e2a");
                    activity.textTaxiCost.setText("\u6253\u8f66\u7ea6" + taxiCost + "\u5143");
                    // A new listener bound to this path replaces the previous one on every result.
                    activity.layoutDetail.setOnClickListener(new DrivePathClickListener(this, drivePath));
                } else {
                    // With zero paths the bus list is hidden before the alert; the null-result
                    // branch leaves it as it was.
                    activity.layoutBusList.setVisibility(View.GONE);
                    AlertUtils.show(activity, "\u65e0\u7ed3\u679c");
                }
            } else {
                AlertUtils.show(activity, "\u65e0\u7ed3\u679c");
            }
        } else {
            AlertUtils.showError(activity.getApplicationContext(), errorCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // The result is stored on the activity, but the click listener below carries
                    // the path itself rather than reading this field.
                    activity.walkRouteResult = result;
                    WalkPath walkPath = activity.walkRouteResult.getPaths()
                            .get(0);
                    // The walk overlay goes into routeDetailAdapter, which the drive and transit
                    // branches of RouteModeListener remove.
                    activity.routeDetailAdapter = new WalkRouteOverlay(
                            activity, activity.aMap, walkPath,
                            activity.walkRouteResult.getStartPos(),
                            activity.walkRouteResult.getTargetPos()
                    );
                    activity.routeDetailAdapter.setRouteWidth(10);// 设置线路宽度
                    activity.routeDetailAdapter.removeFromMap();
                    activity.routeDetailAdapter.addToMap();
                    activity.routeDetailAdapter.zoomToSpan();
                    activity.layoutDetail.setVisibility(View.VISIBLE);
                    activity.layoutBusList.setVisibility(View.GONE);
                    int distance = (int) walkPath.getDistance();
                    int duration = (int) walkPath.getDuration();
                    String des = RouteFormatUtil.formatDuration(duration) + "(" + RouteFormatUtil.formatDistance(distance) + ")";
                    activity.textDistance.setText(des);
                    // The traffic-light count and taxi fare are hidden for walk routes; INVISIBLE
                    // keeps the fare view's space in the layout, while GONE frees the
                    // traffic-light view's space.
                    activity.textTotalTrafficlights.setVisibility(View.GONE);
                    activity.textTaxiCost.setVisibility(View.INVISIBLE);
                    // Tapping the detail bar opens the route detail screen for this walk path.
                    activity.layoutDetail.setOnClickListener(new WalkPathClickListener(this, walkPath));
                } else {
                    activity.layoutBusList.setVisibility(View.GONE);
                    AlertUtils.show(activity, "\u65e0\u7ed3\u679c");
                }
            } else {
                AlertUtils.show(activity, "\u65e0\u7ed3\u679c");
            }
        } else {
            AlertUtils.showError(activity.getApplicationContext(), errorCode);
        }
    }
}
