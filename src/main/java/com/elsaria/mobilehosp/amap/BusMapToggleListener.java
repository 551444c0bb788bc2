/*
 * Switches the route detail screen from the bus segment list to the map: the segment layout and
 * the show-map text are hidden and the bus route map is shown.
 */
package com.elsaria.mobilehosp.amap;

import android.view.View;

class BusMapToggleListener implements View.OnClickListener {
    final AmapRouteDetailActivity activity;

    BusMapToggleListener(AmapRouteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.layoutBusSegment.setVisibility(View.GONE);
        activity.mapViewBusRoute.setVisibility(View.VISIBLE);
        activity.textShowMap.setVisibility(View.GONE);
    }
}
