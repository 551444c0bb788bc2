/*
 * Lists hospitals near the user. After the coarse-location permission check it takes one
 * high-accuracy fix, stores the coordinates in ThisApp's static fields and posts a paged
 * GetNearestHosp request whose reply goes to NearestHospCallback. Paging state is kept in
 * pageIndex, pageSize and dataOffset, which initData resets. initView wires up the adapter and the
 * load-more listener. The MapView's lifecycle is forwarded from the activity's, and addMarker,
 * clearMarkers and moveCamera act on the map for callers.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.NearestHospModel;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class NearestHospActivity extends BaseActivity implements AMapLocationListener {
    AppCompatActivity activity;
    @Bind(R.id.toolbarNearestHosp)
    Toolbar toolbarNearestHosp;
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.listViewNearestHosp)
    LoadMoreListView listViewNearestHosp;
    CommonAdapter<NearestHospModel> adapter;
    private AMap map;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Package-visible so helper classes in this package can change it. loadNearestHosp sends
     * whatever value it holds at call time.
     */
    int pageIndex;
    private int pageSize;
    int dataOffset;

    private void initMap() {
        if (this.map == null) {
            this.map = this.mapView.getMap();
        }

    }

    /**
     * Runs before initView and before any request, so the first GetNearestHosp call asks for page
     * 1 with 10 rows.
     */
    private void initData() {
        this.dataOffset = 0;
        this.pageIndex = 1;
        this.pageSize = 10;
    }

    private void initView() {
        this.toolbarNearestHosp.setNavigationIcon(R.drawable.btn_back);
        this.toolbarNearestHosp.setNavigationOnClickListener(new NearestHospFinishListener(this));
        this.adapter = new NearestHospAdapter(this, this, R.layout.layout_item_nearesthosp);
        this.listViewNearestHosp.setAdapter(this.adapter);
        this.listViewNearestHosp.setOnLoadMoreListener(new NearestHospLoadMoreListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nearest_hosp);
        this.activity = this;
        ButterKnife.bind(this);
        // The MapView needs the saved state in its onCreate before initMap calls getMap.
        this.mapView.onCreate(savedInstanceState);
        this.initMap();
        this.initData();
        this.initView();
        // Runs last: a successful fix calls loadNearestHosp, which needs the paging values from
        // initData and the adapter from initView.
        this.checkLocationPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopLocation comes before onDestroy so the client stops working before it is released.
        // The null check covers a screen whose permission was never granted.
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
            this.locationClient = null;
        }
        this.mapView.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // On a fix with error code 0 the coordinates go into ThisApp and the current page
            // loads at once. One-shot mode means this happens once per client.
            if (location != null && location.getErrorCode() == 0) {
                ThisApp.longitude = location.getLatitude();
                ThisApp.latitude = location.getLongitude();
                this.loadNearestHosp();
            } else {
                // A failed fix is only logged. No request is sent and the list stays empty.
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
        switch(requestCode) {
            case 123:
                // 0 is PERMISSION_GRANTED; an empty result array is treated as a denial.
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

    public void loadNearestHosp() {
        Map<String, Object> params = new HashMap<>();
        UserInfo userInfo = ThisApp.userInfo;
        // UserId is sent as an empty string when no user is logged in.
        String userId = userInfo == null ? "" : userInfo.getUserId();
        params.put("UserId", userId);
        // Both coordinates are read from ThisApp's static fields exactly as onLocationChanged
        // wrote them.
        params.put("Longitude", ThisApp.latitude);
        params.put("Latitude", ThisApp.longitude);
        // With pageIndex 3 and pageSize 10, this asks for the third page of ten rows.
        params.put("PageIndex", this.pageIndex);
        params.put("PageSize", this.pageSize);
        RequestBase request = ThisApp.createRequest("GetNearestHosp", params);
        // The whole request goes as one form field, requestData, posted to ThisApp.serverUrl.
        // OkHttpUtils runs it asynchronously and hands the reply to NearestHospCallback.
        OkHttpUtils.post().url(ThisApp.serverUrl).addParams("requestData", request.toString()).build().execute(new NearestHospCallback(this));
    }

    public void startLocation() {
        if (this.locationClient == null) {
            this.locationClient = new AMapLocationClient(this);
            this.locationOption = new AMapLocationClientOption();
            this.locationClient.setLocationListener(this);
            this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            this.locationOption.setOnceLocation(true);
            this.locationClient.setLocationOption(this.locationOption);
            this.locationClient.startLocation();
        }

    }

    public void clearMarkers() {
        // Removes every marker and overlay on the map, not just the hospital markers.
        this.map.clear();
    }

    public void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != 0) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.activity);
                builder.setMessage("需要定位权限");
                builder.setPositiveButton("确定", new LocationPermissionClickListener(this));
                builder.create().show();
            } else {
                this.startLocation();
            }
        } else {
            this.startLocation();
        }

    }

    public void addMarker(double lat, double lng) {
        LatLng position = new LatLng(lat, lng);
        // The marker is added with default options and only positioned afterwards, with no title
        // or icon.
        Marker marker = this.map.addMarker(new MarkerOptions());
        marker.setPosition(position);
    }

    public void moveCamera(LatLng target) {
        // Same close, flat, north-up view as the drug-store screen: zoom 17, tilt 0, bearing 0.
        this.map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(target, 17.0F, 0.0F, 0.0F)));
    }
}
