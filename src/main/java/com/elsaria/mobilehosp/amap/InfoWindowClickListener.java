/*
 * Starts the navigation screen for a tapped marker info window, putting the marker's latitude and
 * longitude into a bundle as the end_latitude and end_longitude extras.
 */
package com.elsaria.mobilehosp.amap;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class InfoWindowClickListener implements AMap.OnInfoWindowClickListener {
    final AmapSurroundActivity activity;

    InfoWindowClickListener(AmapSurroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Intent intent = new Intent(activity,
                AmapNavigationActivity.class);
        Bundle bundle = new Bundle();
        // The values are stored as doubles, so the receiver has to read them with getDouble.
        bundle.putDouble("end_latitude", marker.getPosition().latitude);
        bundle.putDouble("end_longitude", marker.getPosition().longitude);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
