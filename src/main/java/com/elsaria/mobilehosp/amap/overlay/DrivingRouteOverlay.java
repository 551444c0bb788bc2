package com.elsaria.mobilehosp.amap.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.List;

/**
 * A driving route: one line per step, through the given waypoints (marked on the map), with the
 * destination marked when asked.
 */
public class DrivingRouteOverlay extends PathOverlay {
    /** Line colour of the default track. */
    static final int DEFAULT_TRACK_COLOR = 0xFF0091FF;

    private final DrivePath path;
    private final List<LatLonPoint> throughPoints;
    private boolean useDefaultTrack = true;
    private boolean drawEndMarker = false;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        super(context, aMap, start, end);
        this.path = path;
        this.throughPoints = throughPoints;
    }

    /** false draws the route in the app's drive colour instead of the default track colour. */
    public void setUseDefaultTrack(boolean useDefaultTrack) {
        this.useDefaultTrack = useDefaultTrack;
    }

    public void setDrawEndMarker(boolean drawEndMarker) {
        this.drawEndMarker = drawEndMarker;
    }

    @Override
    void drawLegs() {
        int color = useDefaultTrack ? DEFAULT_TRACK_COLOR : DRIVE_COLOR;
        for (DriveStep step : path.getSteps()) {
            addLine(step.getPolyline(), color, false);
        }
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addMarker(toLatLng(point), "途经点", BitmapDescriptorFactory.HUE_ORANGE);
            }
        }
        if (drawEndMarker) {
            addMarker(end, "终点", BitmapDescriptorFactory.HUE_RED);
        }
    }
}
