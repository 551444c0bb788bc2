/*
 * Map screen for choosing a nearby drug store. It shows an AMap view, checks the coarse-location
 * permission, takes one high-accuracy fix and centres the map on a "my location" marker. A
 * broadcast receiver for "broadcast.drugstorepopup.data.update" is registered in onCreate and
 * unregistered in onDestroy. showMarker redraws a single marker titled with markerTitle. The
 * activity forwards its onCreate, onResume, onPause, onSaveInstanceState and onDestroy to the
 * MapView, which the map view needs.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.view.CategoryPopup;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.pay.NearestDrugStorePopup;

public class NearestDrugStoreActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Set to this in onCreate, and used as the Context for toasts, the permission dialog and the
     * store popup.
     */
    AppCompatActivity activity;
    @Bind(R.id.toolbarNearestDrugStore)
    Toolbar toolbarNearestDrugStore;
    @Bind(R.id.textCofirm)
    TextView textCofirm;
    @Bind(R.id.textSelectDrugStore)
    TextView textSelectDrugStore;
    @Bind(R.id.mapView)
    MapView mapView;
    private AMap map;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Created together with the field, so it already exists when initData registers it. The same
     * instance must be passed to unregisterReceiver in onDestroy.
     */
    BroadcastReceiver updateReceiver = new NearestDrugStoreReceiver(this);
    Double longitude;
    Double latitude;
    /**
     * Read by showMarker each time it draws, so it must be set before that call.
     */
    String markerTitle;
    String storeName;
    CategoryPopup mapPopup;
    private NearestDrugStorePopup storePopup;

    /**
     * Fetches the AMap from the MapView only once. This must follow mapView.onCreate, and every
     * later map call depends on this.map being non-null.
     */
    private void initMap() {
        if (this.map == null) {
            this.map = this.mapView.getMap();
        }

    }

    private void initData() {
        // Only intents with this exact action reach updateReceiver.
        IntentFilter filter = new IntentFilter("broadcast.drugstorepopup.data.update");
        this.registerReceiver(this.updateReceiver, filter);
    }

    private void initView() {
        this.toolbarNearestDrugStore.setNavigationIcon(R.drawable.btn_back);
        this.toolbarNearestDrugStore.setNavigationOnClickListener(new NearestDrugStoreCloseListener(this));
        this.textCofirm.setOnClickListener(new DrugStoreSelectClickListener(this));
        this.textSelectDrugStore.setOnClickListener(new NearestDrugStoreRefreshListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nearest_drug_store);
        this.activity = this;
        // Fills the @Bind fields. It must come after setContentView and before any of the views
        // below are used.
        ButterKnife.bind(this);
        // The MapView must get the saved state in its own onCreate before getMap is called in
        // initMap.
        this.mapView.onCreate(savedInstanceState);
        this.initMap();
        this.initData();
        this.initView();
        // Runs last because a successful fix draws on the map, so initMap has to be done first.
        this.checkLocationPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
        // Pairs with the registration in initData. The receiver is always registered in onCreate,
        // so this matches one for one.
        this.unregisterReceiver(this.updateReceiver);
        // The client exists only after startLocation has run, so it is still null if the
        // permission was never granted.
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
            this.locationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 means a usable fix. The two coordinates are copied into ThisApp's static
        // fields, which then build the LatLng for both the camera move and a non-draggable marker
        // whose info window opens at once.
        if (location != null) {
            if (location != null && location.getErrorCode() == 0) {
                ThisApp.longitude = location.getLatitude();
                ThisApp.latitude = location.getLongitude();
                this.moveCamera(new LatLng(ThisApp.longitude, ThisApp.latitude));
                this.map.addMarker((new MarkerOptions()).anchor(0.5F, 0.5F).position(new LatLng(ThisApp.longitude, ThisApp.latitude)).title("我的位置").icon(BitmapDescriptorFactory.defaultMarker(210.0F)).draggable(false)).showInfoWindow();
            } else {
                // A failed fix is only logged. The map keeps its default view and gets no marker.
                JLog.e("AmapErr", "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This screen handles only request code 123 itself and hands any other code to the
        // superclass.
        switch(requestCode) {
            case 123:
                // A value of 0 is PERMISSION_GRANTED. An empty array, as from a cancelled request,
                // counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    this.startLocation();
                } else {
                    Toast toast = Toast.makeText(this.activity, "申请定位权限失败,请到设置中打开定位权限", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapView.onSaveInstanceState(outState);
    }

    public void startLocation() {
        // The guard makes repeated calls do nothing once a client exists, so a second grant cannot
        // start a second client.
        if (this.locationClient == null) {
            this.locationClient = new AMapLocationClient(this);
            this.locationOption = new AMapLocationClientOption();
            this.locationClient.setLocationListener(this);
            this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode delivers a single fix, so each client adds at most one my-location
            // marker.
            this.locationOption.setOnceLocation(true);
            this.locationClient.setLocationOption(this.locationOption);
            this.locationClient.startLocation();
        }

    }

    public void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and up, a missing coarse-location grant shows an explanatory dialog whose
            // confirm button is handled by NearestDrugPermissionListener. Otherwise, and on older
            // versions where permissions are granted at install time, location starts at once.
            if (this.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != 0) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.activity);
                builder.setMessage("需要定位权限");
                builder.setPositiveButton("确定", new NearestDrugPermissionListener(this));
                builder.create().show();
            } else {
                this.startLocation();
            }
        } else {
            this.startLocation();
        }

    }

    public void showPopups() {
        this.mapPopup = new CategoryPopup(this);
        // Gravity 17 is Gravity.CENTER, so the category popup sits in the middle of the window.
        // The textCofirm view only supplies the window token.
        this.mapPopup.showAtLocation((android.view.View) this.findViewById(R.id.textCofirm), 17, 0, 0);
        this.storePopup = new NearestDrugStorePopup(this.activity);
        // Gravity 85 is Gravity.BOTTOM | Gravity.RIGHT (80 | 5), which pins the store popup to the
        // bottom-right corner with zero offset.
        this.storePopup.showAtLocation((android.view.View) this.activity.findViewById(R.id.textCofirm), 85, 0, 0);
        this.storePopup.setOnDismissListener(new NearestDrugStoreDismissListener(this));
    }

    final void showMarker(Double lat, Double lng) {
        // clear removes every overlay, including the my-location marker, so only the marker added
        // below remains.
        this.map.clear();
        this.moveCamera(new LatLng(lat, lng));
        this.map.addMarker((new MarkerOptions()).anchor(0.5F, 0.5F).position(new LatLng(lat, lng)).title(this.markerTitle).icon(BitmapDescriptorFactory.defaultMarker(210.0F)).draggable(false)).showInfoWindow();
    }

    public void moveCamera(LatLng target) {
        // Zoom 17 with tilt 0 and bearing 0 gives a flat, north-up close view. The camera animates
        // there rather than jumping.
        this.map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(target, 17.0F, 0.0F, 0.0F)));
    }
}
