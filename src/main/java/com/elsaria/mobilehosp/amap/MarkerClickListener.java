/*
 * Remembers the tapped marker as selectedMarker so a later map tap can hide its info window.
 */
package com.elsaria.mobilehosp.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class MarkerClickListener implements AMap.OnMarkerClickListener {
    final AmapSurroundActivity activity;

    MarkerClickListener(AmapSurroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        activity.selectedMarker = marker;
        // Returning false lets the SDK's default marker-click behaviour run as well.
        return false;
    }
}
