/*
 * Draws one transit option. For each step, its walking sub-steps are drawn as dotted lines, then
 * its ride as a solid line; a step may have either part or both.
 */
package com.elsaria.mobilehosp.amap.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;

/**
 * A public transit route: walking legs dotted, bus legs solid.
 */
public class RouteOverlay extends PathOverlay {
    private final BusPath path;

    public RouteOverlay(Context context, AMap aMap, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        this.path = path;
    }

    @Override
    void drawLegs() {
        for (BusStep step : path.getSteps()) {
            if (step.getWalk() != null) {
                for (WalkStep walk : step.getWalk().getSteps()) {
                    addLine(walk.getPolyline(), WALK_COLOR, true);
                }
            }
            if (step.getBusLines() != null && !step.getBusLines().isEmpty()) {
                // Only the step's first line is drawn, the same line BusStepAdapter describes.
                RouteBusLineItem line = step.getBusLines().get(0);
                addLine(line.getPolyline(), BUS_COLOR, false);
            }
        }
    }
}
