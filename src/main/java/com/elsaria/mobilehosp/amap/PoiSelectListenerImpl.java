/*
 * Handles a POI chosen in the detail panel: the map moves to its location, the matching marker
 * becomes selected and shows its info window, and the panel is dismissed.
 */
package com.elsaria.mobilehosp.amap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.elsaria.mobilehosp.amap.view.PoiDetailPanel;

/**
 * Poi选中
 *
 */

class PoiSelectListenerImpl implements PoiDetailPanel.PoiSelectListener {
    final CategoryButtonListener parent;

    PoiSelectListenerImpl(CategoryButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPoiSelected(PoiItem item, int position) {
        parent.activity.animateToLocation(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
        // Markers are read one slot past the panel position, so panel row 0 maps to
        // markers.get(1).
        parent.activity.selectedMarker = (Marker) parent.activity.markers.get(position + 1);
        parent.activity.selectedMarker.showInfoWindow();
        parent.activity.poiDetailPanel.dismiss();
    }
}
