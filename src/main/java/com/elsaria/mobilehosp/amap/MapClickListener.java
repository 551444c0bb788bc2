/*
 * Tapping the map hides the info window of the marker last selected, if one is showing.
 */
package com.elsaria.mobilehosp.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

class MapClickListener implements AMap.OnMapClickListener {
    final AmapSurroundActivity activity;

    MapClickListener(AmapSurroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // selectedMarker stays null until a marker tap or a POI selection sets it.
        if (activity.selectedMarker == null) {
            return;
        }
        if (activity.selectedMarker.isInfoWindowShown()) {
            activity.selectedMarker.hideInfoWindow();
        }
    }
}
