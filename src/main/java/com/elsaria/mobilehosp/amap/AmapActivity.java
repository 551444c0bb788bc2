/*
 * Shows the hospital as a titled marker on a map zoomed in close, and wires the toolbar back arrow
 * and three buttons to listeners that lead on to route planning, the surroundings and the floor
 * guide. The MapView has a lifecycle of its own, so each lifecycle callback of the activity is
 * forwarded to it. onCreate must hand it the saved state before showHospital reads the map.
 */
package com.elsaria.mobilehosp.amap;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.BaseActivity;

/**
 * 院区地图: the hospital on the map, with the ways on to route planning, the surroundings and the
 * floor guide.
 */
public class AmapActivity extends BaseActivity {
    /** The hospital, as in the route and surroundings screens. */
    static final double HOSP_LATITUDE = 26.085204;
    static final double HOSP_LONGITUDE = 119.279928;

    MapView mapView;
    AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap);
        mapView = (MapView) findViewById(R.id.mapView);
        // The map view must get onCreate with the saved state before getMap is called, which is
        // why showHospital is the last step of onCreate.
        mapView.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarAmap);
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new AmapFinishListener(this));
        findViewById(R.id.layoutAmapNavigation).setOnClickListener(new AmapNavigationListener(this));
        findViewById(R.id.layoutAmapSurround).setOnClickListener(new AmapSurroundListener(this));
        findViewById(R.id.layoutAmapFloor).setOnClickListener(new AmapFloorListener(this));
        showHospital();
    }

    void showHospital() {
        aMap = mapView.getMap();
        // The map's own zoom buttons are hidden.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        LatLng hosp = new LatLng(HOSP_LATITUDE, HOSP_LONGITUDE);
        aMap.addMarker(new MarkerOptions().position(hosp).title(getString(R.string.amap_hosp_name))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_amap_hosp))));
        // Zoom 17 is a close, street-level view centred on the marker; moveCamera jumps there
        // without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(hosp, 17));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map stores its own state in the same bundle, which comes back in onCreate and is
        // passed on to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the map's resources; the view must not be used after this.
        mapView.onDestroy();
    }
}
