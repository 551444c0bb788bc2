/*
 * Shows a map around a fixed centre point with a hospital marker, plus one marker per POI search
 * result once all pages have arrived. onCreate obtains the map, requests storage permission on API
 * 23 and up, and turns off the zoom controls. It then animates to the centre, adds the hospital
 * marker, builds the PoiSearch, and attaches the map, marker, info-window, toolbar, list-button
 * and category listeners. onPoiSearched collects results page by page into poiItems. After the
 * last page, it clears the map and redraws the hospital marker and every collected item.
 */
package com.elsaria.mobilehosp.amap;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.view.CategoryPopup;
import com.elsaria.mobilehosp.amap.view.PoiDetailPanel;
import com.elsaria.mobilehosp.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 院区周边
 */
public class AmapSurroundActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener{

    @Bind(R.id.toolbarAmapSurround)
    Toolbar toolbarAmapSurround;
    @Bind(R.id.btnShowList)
    ImageButton btnShowList;
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    CategoryPopup poiListPanel;
    PoiDetailPanel poiDetailPanel;

    private AMap aMap;
    private UiSettings uiSettings;
    PoiSearch poiSearch;
    /**
     * Shared with poiSearch; onPoiSearched advances its page number to fetch each next page.
     */
    PoiSearch.Query poiQuery;
    String cityCode="0591";
    /**
     * Collects results across pages; onPoiSearched only appends to it.
     */
    ArrayList<PoiItem> poiItems=new ArrayList<>();

    /**
     * Centre used for the hospital marker and for the camera target in addHospitalMarker.
     */
    double centerLatitude=26.085204;
    double centerLongitude=119.279928;
    /**
     * clearMarkers resets this to null, because aMap.clear removes whatever marker it pointed to.
     */
    Marker selectedMarker=null;
    /**
     * addPoiMarker appends each marker it creates.
     */
    List<Marker> markers=new ArrayList<Marker>();

    /**
     * Returns early while aMap is null, so it must run after initMap; the UiSettings object is
     * fetched once and then reused.
     */
    private void setupUiSettings() {
        if (aMap == null)
            return;
        if (uiSettings == null) {
            uiSettings = aMap.getUiSettings();
        }
        uiSettings.setZoomControlsEnabled(false);
    }

    private void initPoiSearch() {
        poiQuery = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        poiSearch = new PoiSearch(AmapSurroundActivity.this, poiQuery);

        poiSearch.setOnPoiSearchListener(AmapSurroundActivity.this);
    }

    private void initView() {
        MapClickListener mapClickListener=new MapClickListener(this);
        aMap.setOnMapClickListener(mapClickListener);

        MarkerClickListener markerClickListener=new MarkerClickListener(this);
        aMap.setOnMarkerClickListener(markerClickListener);

        InfoWindowClickListener infoWindowClickListener=new InfoWindowClickListener(this);
        aMap.setOnInfoWindowClickListener(infoWindowClickListener);

        toolbarAmapSurround.setNavigationIcon(R.drawable.btn_back);
        toolbarAmapSurround.setNavigationOnClickListener(new SurroundCloseListener(this));
        btnShowList.setOnClickListener(new CategoryButtonListener(this));
        radioGroup.setOnCheckedChangeListener(new CategoryModeListener(this));
    }

    private void requestStoragePermission() {
        // Runtime permission checks exist only from API 23. The request code 101 is the one
        // matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 101);
            }
        }
    }

    private void initMap(){
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        requestStoragePermission();
    }

    /**
     * Runs at start-up and again after each completed search, because clearMarkers wipes the map,
     * hospital marker included.
     */
    private void addHospitalMarker() {
        //添加院区位置
        PoiItem poiItem1 = new PoiItem("default_1", new LatLonPoint(centerLatitude, centerLongitude), "示例院区", "示例地址");
        LatLng centerLoc = new LatLng(centerLatitude,centerLongitude);
        animateToLocation(centerLoc);
        addPoiMarker(poiItem1, R.mipmap.ic_amap_hosp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_surround);
        ButterKnife.bind(this);
        // mapView.onCreate must come before initMap, which calls getMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        setupUiSettings();
        // Needs aMap from initMap, as initView does when it registers listeners on the map.
        addHospitalMarker();
        initPoiSearch();
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }

    /**
     * Ignores a null result or one with no pages. With code 1000, it appends the page's items and
     * either requests the next page or, on the last page, redraws every marker. Any other code is
     * only logged. Result markers are given -1 as icon, so they keep the default marker icon.
     */
    @Override
    public void onPoiSearched(PoiResult result, int code) {
        if(result == null || result.getPageCount()<1){
            return;
        }
        if (code == 1000) {
            this.poiItems.addAll(result.getPois());
            // The last page is taken as pageCount-1. With 3 pages, pages 0 and 1 trigger a fetch
            // of the next page, and page 2 triggers drawing.
            if (result.getQuery().getPageNum() < result.getPageCount() - 1) {
                poiQuery.setPageNum(result.getQuery().getPageNum() + 1);
                poiSearch.searchPOIAsyn();
            } else {
                // The map is cleared before redrawing, which also removes the hospital marker, so
                // it is added back before the result markers.
                clearMarkers();
                addHospitalMarker();
                for(int i=0;i<this.poiItems.size();i++){
                    addPoiMarker(this.poiItems.get(i),-1);
                }
            }
        } else {
            JLog.e("poisearch failed, code:" + code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // An empty grantResults array is treated the same as a denial.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "申请存储权限失败,请到设置中打开存储权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    private void initData(){

    }

    /**
     * aMap.clear removes every overlay on the map; selectedMarker is dropped because it no longer
     * refers to a live marker.
     */
    public void clearMarkers(){
        selectedMarker=null;
        aMap.clear();
    }

    public void animateToLocation(LatLng location){
        // CameraPosition takes target, zoom, tilt and bearing, so this animates to zoom 17 with no
        // tilt and north up.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(location, 17, 0, 0));
        aMap.animateCamera(cameraUpdate);
    }

    /**
     * An iconId of -1 keeps the default marker icon; any other value is decoded as a drawable
     * resource. The snippet gets a second line prompting a tap to navigate. The position is set
     * after addMarker, from the item's LatLonPoint.
     */
    public void addPoiMarker(PoiItem poiItem,int iconId) {
        MarkerOptions option = new MarkerOptions();
        option.title(poiItem.getTitle()).snippet(poiItem.getSnippet()+"\n点击进行导航");
        if(iconId!=-1) {
            option.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), iconId)));
        }
        Marker marker = aMap.addMarker(option);
        marker.setPosition(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
        markers.add(marker);
    }

}
