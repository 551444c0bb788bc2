/*
 * Draws a walking route as solid lines, one per step, in the walking colour; the transit overlay
 * draws its walks in the same colour but dotted.
 */
package com.elsaria.mobilehosp.amap.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/**
 * A walking route: one line per step.
 */
public class WalkRouteOverlay extends PathOverlay {
    private final WalkPath path;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        this.path = path;
    }

    @Override
    void drawLegs() {
        for (WalkStep step : path.getSteps()) {
            addLine(step.getPolyline(), WALK_COLOR, false);
        }
    }
}
