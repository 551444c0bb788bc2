/*
 * Shows a map that tracks the device's live position for a navigation screen. The destination
 * comes from the launching intent or, failing that, from fixed default coordinates. onCreate binds
 * the views, builds the map and an AMap location client, then runs a permission chain (storage,
 * then coarse location) that ends in starting location updates. Each successful fix draws or moves
 * one accuracy circle and one marker and hands the marker to a RouteHelper. onPause stops the
 * helper, destroys the client and clears the fix flag, and onResume starts both again, so the
 * first fix after each resume re-centres the camera at zoom 18.
 */
package com.elsaria.mobilehosp.amap;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.helper.RouteHelper;
import com.elsaria.mobilehosp.amap.overlay.DrivingRouteOverlay;
import com.elsaria.mobilehosp.amap.overlay.WalkRouteOverlay;
import com.elsaria.mobilehosp.view.activity.BaseActivity;

public class AmapNavigationActivity extends BaseActivity implements LocationSource, AMapLocationListener {
    @Bind(R.id.toolbarAmapNavigation)
    Toolbar toolbarAmapNavigation;
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.textDistance)
    TextView textDistance;
    @Bind(R.id.textTotalTrafficlights)
    TextView textTotalTrafficlights;
    @Bind(R.id.textTaxiCost)
    TextView textTaxiCost;
    @Bind(R.id.layoutDetail)
    RelativeLayout layoutDetail;
    @Bind(R.id.listViewBus)
    ListView listViewBus;
    @Bind(R.id.layoutBusList)
    LinearLayout layoutBusList;

    /**
     * Shared by initMap, startLocation, activate and deactivate. deactivate destroys and nulls it,
     * and whichever of startLocation or activate runs next builds a new one; activate's client
     * asks for a single fix, while startLocation's does not set the once flag.
     */
    private AMapLocationClient locationClient;
    private static final int strokeColor = Color.argb(180, 3, 145, 255);// 边框颜色
    /**
     * Alpha 10 of 255 leaves the accuracy disc almost transparent, while the outline at alpha 180
     * stays clearly visible.
     */
    private static final int fillColor = Color.argb(10, 0, 0, 180);// 填充颜色
    AMap aMap;
    double currentLatitude = 0.0;
    double currentLongitude = 0.0;
    /**
     * Fallback destination, used by initData when the intent carries no coordinates.
     */
    private double defaultLatitude = 26.085204;//医院
    private double defaultLongitude = 119.279928;//医院
    private Marker locationMarker;
    private Circle accuracyCircle;
    /**
     * Destination coordinates; they stay 0.0 only until initData runs, which swaps a 0.0/0.0 pair
     * for the default.
     */
    double endLatitude = 0.0;
    double endLongitude = 0.0;
    RouteSearch routeSearch;
    LatLonPoint startPoint;
    LatLonPoint endPoint;
    DrivingRouteOverlay busListAdapter;
    WalkRouteOverlay routeDetailAdapter;
    DriveRouteResult driveRouteResult;
    BusRouteResult busRouteResult;
    WalkRouteResult walkRouteResult;
    private boolean locationFixed = false;//用于判断是否已经定位到自己的位置
    /**
     * Set by activate when a client already exists. A later fix (not the first) consumes it to
     * recentre the camera once, keeping the current zoom.
     */
    private boolean cameraMovePending = false;

    /**
     * A missing extra reads as 0.0, so an intent without both coordinates, or with both set to
     * 0.0, lands on the default. A pair with only one zero, such as 0.0 and 119.3, is kept as
     * given.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            endLatitude = intent.getDoubleExtra("end_latitude", 0.0);
            endLongitude = intent.getDoubleExtra("end_longitude", 0.0);
        }
        if (endLatitude == 0.0 && endLongitude == 0.0) {
            endLatitude = defaultLatitude;
            endLongitude = defaultLongitude;
        }
    }

    /**
     * Needs the ButterKnife-bound toolbar and radio group, so it must run after bind. Route search
     * results and radio mode changes go to listener objects that receive this activity.
     */
    private void initView() {
        toolbarAmapNavigation.setNavigationIcon(R.drawable.btn_back);
        toolbarAmapNavigation.setNavigationOnClickListener(new NavigationCloseListener(this));
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearchListener(this));
        radioGroup.setOnCheckedChangeListener(new RouteModeListener(this));
    }

    private void requestLocationPermission() {

        // Below API 23, permissions are granted at install, so location starts at once. From 23
        // on, a missing grant opens the dialog, and the answer arrives in
        // onRequestPermissionsResult with code 100.
        if (Build.VERSION.SDK_INT >= 23) {
            //检查App是否获得了该权限
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //若该权限未被授予，则申请对话框的形式便会呼出
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        100);
            } else {
                startLocation();
            }
        } else {
            startLocation();
        }


    }

    /**
     * Storage is asked first (code 101), and location after the storage answer, so the two
     * dialogs appear one after the other.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            //检查App是否获得了该权限
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //若该权限未被授予，则申请对话框的形式便会呼出
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
            } else {
                requestLocationPermission();
            }
        } else {
            // Before API 23, the location check is skipped too and control goes straight to
            // startLocation.
            startLocation();
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Guarded so repeated calls reuse the same map; setLocationSource registers this activity
        // as the map's LocationSource for activate and deactivate.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            // The client is configured here but not started. Starting waits for the permission
            // chain begun by requestStoragePermission, which ends in startLocation.
            if (locationClient == null) {
                locationClient = new AMapLocationClient(this);
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                locationClient.setLocationListener(this);
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationClient.setLocationOption(locationOption);
                requestStoragePermission();
            }
        }
        // A new helper is built and started on every call; onPause stops it and onResume starts it
        // again.
        presenter = new RouteHelper(this);
        if (presenter != null) {
            presenter.start();
        }
    }

    private RouteHelper presenter;


    /**
     * Builds a high-accuracy client only while there is no fix and no client is held, then starts
     * whichever client is held. After onPause, deactivate has nulled the client and locationFixed
     * is false, so the call from onResume builds a fresh one.
     */
    private void startLocation() {
        if (!locationFixed) {
            if (locationClient == null) {
                locationClient = new AMapLocationClient(this);
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                locationClient.setLocationListener((AMapLocationListener) this);
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationClient.setLocationOption(locationOption);
            }
        }
        locationClient.startLocation();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // On first activation the client asks for a single fix. If a client already runs, nothing
        // restarts; the pending flag makes a later fix recentre the camera instead.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setOnceLocation(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } else {
            cameraMovePending = true;
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Nulling after destroy lets startLocation and activate tell that a new client is needed.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be bound before mapView.onCreate and initMap use mapView, and
        // initView uses the bound toolbar and radio group.
        setContentView(R.layout.activity_amap_navigation);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        initMap();
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is usually already null by now, because onPause runs deactivate before the
        // activity is destroyed.
        if (null != locationMarker) {
            locationMarker.destroy();
        }

        mapView.onDestroy();
        if (locationClient != null) {
            //销毁定位客户端，同时销毁本地定位服务。
            locationClient.onDestroy();
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 marks a usable fix; any other code is only logged, and the map is left
            // as it was.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                JLog.e("------" + amapLocation.getLatitude() + "---" + amapLocation.getLongitude());
                currentLatitude = amapLocation.getLatitude();
                currentLongitude = amapLocation.getLongitude();
                LatLng latLng = new LatLng(currentLatitude, currentLongitude);
                // This branch handles the first fix since start or the last pause: it draws the
                // circle and marker, passes the marker to the helper and zooms to 18. After a
                // pause the circle and marker already exist, so the add calls return early and
                // only the handoff and camera jump take effect. The circle keeps its old centre
                // until the next fix.
                if (!locationFixed) {
                    locationFixed = true;
                    addAccuracyCircle(latLng, amapLocation.getAccuracy());
                    addLocationMarker(latLng);
                    presenter.setMarker(locationMarker);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                } else {
                    // Later fixes move the existing overlays. Accuracy is used directly as the
                    // circle radius, so an accuracy of 30 gives a circle of radius 30.
                    accuracyCircle.setCenter(latLng);
                    accuracyCircle.setRadius(amapLocation.getAccuracy());
                    locationMarker.setPosition(latLng);
                    if (cameraMovePending) {
                        cameraMovePending = false;
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    }
                }

            } else {
                String errText = "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo();
                Log.e("AmapError", errText);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the helper's marker and locationFixed together means the next fix both hands
        // the marker over again and re-zooms the camera.
        if (presenter != null) {
            presenter.stop();
            presenter.setMarker((Marker) null);
        }
        mapView.onPause();
        deactivate();
        locationFixed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 100 and 101 match the requests made in requestLocationPermission and
        // requestStoragePermission. Only the first result entry is read, since each request asks
        // for a single permission.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    Toast.makeText(this, "申请定位权限失败,请到设置中打开定位权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case 101:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocationPermission();
                } else {
                    Toast.makeText(this, "申请存储权限失败,请到设置中打开存储权限", Toast.LENGTH_SHORT).show();
                    requestLocationPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the helper and location updates that onPause stopped; startLocation rebuilds
        // the client that deactivate destroyed.
        mapView.onResume();
        if (presenter != null) {
            presenter.start();
        }
        startLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * 添加精度圆圈
     *
     * @param latlng
     * @param accuracy
     */
    private void addAccuracyCircle(LatLng latlng, double accuracy) {
        // At most one circle is kept; later calls return here, and moving the circle is left to
        // onLocationChanged.
        if (accuracyCircle != null) {
            return;
        }
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(fillColor);
        options.strokeColor(strokeColor);
        options.center(latlng);
        options.radius(accuracy);
        accuracyCircle = aMap.addCircle(options);
    }


    /**
     * 添加定位marker
     *
     * @param latlng
     */
    private void addLocationMarker(LatLng latlng) {
        // The same single-instance rule as the circle applies. An anchor of 0.5, 0.5 puts the
        // icon's centre on the position.
        if (locationMarker != null) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.ic_amap_location));
        //设置定位Maker的图标
        options.icon(bitmap);
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        locationMarker = aMap.addMarker(options);

    }


}
