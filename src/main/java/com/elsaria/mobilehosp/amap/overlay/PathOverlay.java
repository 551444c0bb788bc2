/*
 * Base of the route overlays: a subclass draws its legs with addLine and addMarker, which both
 * record what they add, so removeFromMap can take every line and marker off the map again. The
 * start and end points arrive as search points and are converted once, in the constructor.
 * zoomToSpan reads the recorded lines, so it frames the whole route only after addToMap; before
 * that it frames just the start and end.
 */
package com.elsaria.mobilehosp.amap.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A searched route drawn on the map: one line per leg between the start and end points, which
 * the subclasses supply. Lines and markers drawn here are removed together by removeFromMap.
 */
abstract class PathOverlay {
    static final int WALK_COLOR = Color.parseColor("#6DB74D");
    static final int BUS_COLOR = Color.parseColor("#537EDC");
    static final int DRIVE_COLOR = Color.parseColor("#3A8FFF");
    /** Padding around the route when the camera frames it, in px. */
    static final int SPAN_PADDING = 80;

    final AMap aMap;
    final LatLng start;
    final LatLng end;
    final List<Polyline> polylines = new ArrayList<Polyline>();
    final List<Marker> markers = new ArrayList<Marker>();
    /**
     * Width in px, read as each line is added; changing it leaves lines already drawn as they are,
     * so set it before addToMap.
     */
    float routeWidth = 18f;

    PathOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        this.aMap = aMap;
        this.start = toLatLng(start);
        this.end = toLatLng(end);
    }

    /** Draws each leg of the route. */
    abstract void drawLegs();

    public void addToMap() {
        // Nothing is cleared first, so a second call adds a second copy of every line and marker.
        drawLegs();
    }

    public void removeFromMap() {
        for (Polyline line : polylines) {
            line.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        // The lists are emptied, so a later removeFromMap does nothing and a later addToMap starts
        // fresh.
        polylines.clear();
        markers.clear();
    }

    public void showStartEndMarkers() {
        // These markers are recorded like the legs, so removeFromMap takes them away too.
        addMarker(start, "起点", BitmapDescriptorFactory.HUE_GREEN);
        addMarker(end, "终点", BitmapDescriptorFactory.HUE_RED);
    }

    /** Moves the camera so the whole route is in view. */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        bounds.include(start);
        bounds.include(end);
        for (Polyline line : polylines) {
            for (LatLng point : line.getPoints()) {
                bounds.include(point);
            }
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), SPAN_PADDING));
    }

    public void setRouteWidth(float width) {
        routeWidth = width;
    }

    void addLine(List<LatLonPoint> points, int color, boolean dotted) {
        // A leg with no points draws nothing and records nothing.
        if (points == null || points.isEmpty()) {
            return;
        }
        PolylineOptions options = new PolylineOptions().width(routeWidth).color(color).setDottedLine(dotted);
        for (LatLonPoint point : points) {
            options.add(toLatLng(point));
        }
        polylines.add(aMap.addPolyline(options));
    }

    void addMarker(LatLng position, String title, float hue) {
        markers.add(aMap.addMarker(new MarkerOptions().position(position).title(title)
                .icon(BitmapDescriptorFactory.defaultMarker(hue))));
    }

    static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
