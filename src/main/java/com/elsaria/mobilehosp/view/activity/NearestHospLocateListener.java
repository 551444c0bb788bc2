/*
 * Per-row click handler that passes its hospital's latitude and longitude, as a LatLng, to the
 * activity's moveCamera.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.elsaria.mobilehosp.logic.model.NearestHospModel;

class NearestHospLocateListener implements View.OnClickListener {
    final NearestHospAdapter owner;
    final NearestHospModel model;

    NearestHospLocateListener(NearestHospAdapter owner, NearestHospModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The LatLng constructor takes latitude first, then longitude.
        this.owner.activity.moveCamera(new LatLng(this.model.getLatitude(), this.model.getLongitude()));
    }
}
