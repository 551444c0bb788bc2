/*
 * Shows the details of one planned route (bus, drive or walk), chosen by the route_type extra. It
 * fills a title, a duration/distance line, the taxi cost and a step list from Parcelable path and
 * result objects passed in the Intent. onCreate binds the views and forwards the saved state to
 * the MapView, then runs initData before initView, because initView reads the fields that initData
 * fills. Only the bus case sets up the map. It draws the route overlay, starts a high-accuracy
 * location client and marks the user's position with a marker and an accuracy circle, which later
 * fixes move. The lifecycle callbacks are forwarded to the MapView, and onResume refreshes the
 * RouteHelper when one exists.
 */
package com.elsaria.mobilehosp.amap;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkPath;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.adapter.BusStepAdapter;
import com.elsaria.mobilehosp.amap.adapter.DriveStepAdapter;
import com.elsaria.mobilehosp.amap.adapter.WalkStepAdapter;
import com.elsaria.mobilehosp.amap.overlay.RouteOverlay;
import com.elsaria.mobilehosp.amap.util.RouteFormatUtil;
import com.elsaria.mobilehosp.amap.helper.RouteHelper;
import com.elsaria.mobilehosp.view.activity.BaseActivity;

/**
 * 路线规划详情展示
 */

public class AmapRouteDetailActivity extends BaseActivity implements LocationSource, AMapLocationListener{

    //公共组件
    @Bind(R.id.toolbarAmapRouteDetail)
    Toolbar toolbarAmapRouteDetail;
    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.textShowMap)
    TextView textShowMap;
    @Bind(R.id.textDistance)
    TextView textDistance;
    @Bind(R.id.textTaxiCost)
    TextView textTaxiCost;
    @Bind(R.id.listViewRouteDtl)
    ListView listViewRouteDtl;
    /**
     * 线路类型：0 公交，1 驾车，2 步行
     */
    private int routeType = -1;

    /**
     * 我的位置
     */
    private AMapLocationClient locationClient;
    /**
     * Map controller taken from mapViewBusRoute in setupMap; it stays null for drive and walk
     * routes, where no map is set up.
     */
    private AMap aMap;
    private Marker locationMarker;// 我的位置标记
    /**
     * An alpha of 180 out of 255 keeps the outline mostly opaque, while the fill's alpha of 10
     * leaves it nearly transparent over the map.
     */
    private static final int strokeColor = Color.argb(180, 3, 145, 255);// 定位标注颜色
    private static final int fillColor = Color.argb(10, 0, 0, 180);// 定位标注背景色
    /**
     * Circle drawn around the first successful fix with that fix's accuracy as its radius, then
     * recentred and resized on each later fix.
     */
    private Circle accuracyCircle;
    /**
     * Coordinates of the last successful fix; both stay 0.0 until one arrives.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Set by the first successful fix, so the circle and marker are created only once and later
     * fixes just move them.
     */
    private boolean locatedOnce = false;
    /**
     * Set when activate runs while a client already exists; the next successful fix then recentres
     * the camera once and clears the flag.
     */
    private boolean cameraMovePending = false;


    //bus
    private BusPath busPath;
    /**
     * Supplies the taxi cost and, in setupMap, the start and target points for the overlay.
     */
    private BusRouteResult busRouteResult;
    @Bind(R.id.mapViewBusRoute)
    MapView mapViewBusRoute;
    @Bind(R.id.layoutBusSegment)
    LinearLayout layoutBusSegment;
    private BusStepAdapter busStepAdapter;
    /**
     * Assigned only in setupMap, so it is non-null only for bus routes; after the first fix it
     * receives the location marker.
     */
    private RouteHelper routeHelper;

    //drive
    private DriveRouteResult driveRouteResult;
    private DrivePath drivePath;
    private DriveStepAdapter driveStepAdapter;

    //walk
    private WalkPath walkPath;
    private WalkStepAdapter walkStepAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_route_detail);
        ButterKnife.bind(this);
        // The MapView must get onCreate before setupMap, which initView reaches for bus routes,
        // calls getMap.
        mapViewBusRoute.onCreate(savedInstanceState);
        // initData must come first, because initView dereferences the paths and results it reads
        // from the Intent.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The marker and the location client are released here; the MapView is destroyed between
        // them.
        if(null != locationMarker){
            locationMarker.destroy();
        }
        mapViewBusRoute.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapViewBusRoute.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapViewBusRoute.onResume();
        // routeHelper exists only for bus routes, hence the null check.
        if (routeHelper != null)
            routeHelper.update();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapViewBusRoute.onSaveInstanceState(bundle);
    }

    /**
     * Receives fixes from the client started in activate or setupMap. Error code 0 means success,
     * and any other code is only logged. The first success creates the circle and marker, hands
     * the marker to routeHelper and moves the camera to the fix at zoom 18. Later successes move
     * the circle and marker and, when cameraMovePending is set, pan to the fix without changing
     * the zoom.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if(null!=location){
            if (location.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                JLog.e("------"+location.getLatitude()+"---"+location.getLongitude());
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                LatLng myLoc = new LatLng(latitude, longitude);
                if (!locatedOnce) {
                    locatedOnce = true;
                    addAccuracyCircle(myLoc, location.getAccuracy());
                    addLocationMarker(myLoc);
                    // Must follow addLocationMarker so that routeHelper receives the marker just
                    // created rather than null.
                    routeHelper.attachMarker(locationMarker);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLoc, 18f));
                } else {
                    accuracyCircle.setCenter(myLoc);
                    accuracyCircle.setRadius(location.getAccuracy());
                    locationMarker.setPosition(myLoc);

                    if (cameraMovePending) {
                        cameraMovePending = false;
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLoc));
                    }
                }
            } else {
                String errText = "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo();
                Log.e("AmapError", errText);
            }
        }
    }

    /**
     * AMap calls this as the LocationSource once setupMap has registered this activity. With no
     * client, it builds one for a single high-accuracy fix. With an existing client, such as the
     * one setupMap started, it only asks for the next fix to recentre the camera. The listener
     * argument is not stored.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为单次定位
            locationOption.setOnceLocation(true);
            //设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }else {
            cameraMovePending = true;
        }
    }

    /**
     * Stops and destroys the client and nulls the field, so a later activate builds a fresh
     * one-shot client.
     */
    @Override
    public void deactivate() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Reads the route type, which defaults to -1 when absent, and every path/result extra. Extras
     * that were not sent stay null, so only the ones matching routeType can be relied on.
     */
    private void initData(){
        Intent i = getIntent();
        if(null!=i) {
            routeType = i.getIntExtra("route_type", -1);
            busPath = i.getParcelableExtra("bus_path");
            busRouteResult = i.getParcelableExtra("bus_result");
            drivePath = i.getParcelableExtra("drive_path");
            driveRouteResult = i.getParcelableExtra("drive_result");
            walkPath = i.getParcelableExtra("walk_path");
        }
    }

    /**
     * Each case casts the path's duration and distance to int and formats them through
     * RouteFormatUtil as duration(distance). Bus and drive show the taxi cost truncated to whole
     * yuan; for example, 23.8 becomes "打车约23元". Walk hides that view as INVISIBLE, which keeps its
     * space. A routeType outside 0–2, including the default -1, leaves the title and list
     * unfilled.
     */
    private void initView(){
        toolbarAmapRouteDetail.setNavigationIcon(R.drawable.btn_back);
        toolbarAmapRouteDetail.setNavigationOnClickListener(new RouteDetailCloseListener(this));
        textShowMap.setOnClickListener(new BusMapToggleListener(this));
        switch (routeType){
            case 0:
                textTitle.setText("公交路线详情");
                String duration1 = RouteFormatUtil.formatDuration((int) busPath.getDuration());
                String distance1 = RouteFormatUtil.formatDistance((int) busPath.getDistance());
                textDistance.setText(duration1+"("+distance1+")");
                textTaxiCost.setVisibility(View.VISIBLE);
                textTaxiCost.setText("打车约"+(int) busRouteResult.getTaxiCost()+"元");
                busStepAdapter=new BusStepAdapter(AmapRouteDetailActivity.this, busPath.getSteps());
                listViewRouteDtl.setAdapter(busStepAdapter);
                // Only the bus route gets a map and location tracking.
                setupMap();
                break;
            case 1:
                textTitle.setText("驾车路线详情");
                String duration2 = RouteFormatUtil.formatDuration((int) drivePath.getDuration());
                String distance2 = RouteFormatUtil.formatDistance((int) drivePath.getDistance());
                textDistance.setText(duration2+"("+distance2+")");
                textTaxiCost.setVisibility(View.VISIBLE);
                textTaxiCost.setText("打车约"+(int) driveRouteResult.getTaxiCost()+"元");
                driveStepAdapter=new DriveStepAdapter(AmapRouteDetailActivity.this, drivePath.getSteps());
                listViewRouteDtl.setAdapter(driveStepAdapter);
                break;
            case 2:
                textTitle.setText("步行路线详情");
                String duration3 = RouteFormatUtil.formatDuration((int) walkPath.getDuration());
                String distance3 = RouteFormatUtil.formatDistance((int) walkPath.getDistance());
                textDistance.setText(duration3+"("+distance3+")");
                textTaxiCost.setVisibility(View.INVISIBLE);
                walkStepAdapter=new WalkStepAdapter(AmapRouteDetailActivity.this, walkPath.getSteps());
                listViewRouteDtl.setAdapter(walkStepAdapter);
                break;
        }
    }

    /**
     * Sets up the map once. It registers this activity as location source and hides the zoom and
     * my-location buttons. If no client exists yet, it starts one without the once-location option
     * that activate sets. It then creates a RouteHelper and draws the bus path between the
     * result's start and target points. Finally it adds start/end markers and zooms the camera to
     * fit the route.
     */
    private void setupMap(){
        textShowMap.setVisibility(View.VISIBLE);
        if (aMap == null) {
            aMap = mapViewBusRoute.getMap();
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            if (null == locationClient) {
                locationClient = new AMapLocationClient(this);
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                //设置定位监听
                locationClient.setLocationListener(this);
                //设置定位模式为高精度模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
            }
        }
        routeHelper = new RouteHelper(this);
        if (routeHelper != null)
            routeHelper.update();
        RouteOverlay routeOverlay = new RouteOverlay(this, aMap, busPath, busRouteResult.getStartPos(), busRouteResult.getTargetPos());
        routeOverlay.addToMap();
        routeOverlay.showStartEndMarkers();
        routeOverlay.zoomToSpan();
    }

    /**
     * Returns at once if a circle exists, so repeated calls keep the first one; the radius is
     * taken straight from the fix accuracy.
     */
    private void addAccuracyCircle(LatLng latlng, double accuracy) {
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
     * Same guard as addAccuracyCircle; the 0.5/0.5 anchor centres the icon on the position.
     */
    private void addLocationMarker(LatLng latlng) {
        if (null != locationMarker) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_amap_location)));
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        locationMarker = aMap.addMarker(options);
    }
}
