/*
 * Runs a nearby POI search whenever a category radio button is checked: old markers and items are
 * cleared, a keyword query fixed for that button is built against the activity's city code, and
 * the search starts asynchronously within a 1000 m circle around the activity's centre point.
 */
package com.elsaria.mobilehosp.amap;

import android.widget.RadioGroup;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.elsaria.mobilehosp.R;

/**
 * Poi分类
 *
 */

class CategoryModeListener implements RadioGroup.OnCheckedChangeListener {
    final AmapSurroundActivity activity;

    CategoryModeListener(AmapSurroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clearing first keeps the previous category's results from mixing with the new ones.
        activity.markers.clear();
        activity.poiItems.clear();
        switch (checkedId) {
            case R.id.btnDrugStore:
                activity.poiQuery = new PoiSearch.Query("药店", "", activity.cityCode);
                break;
            case R.id.btnHotel:
                activity.poiQuery = new PoiSearch.Query("酒店", "", activity.cityCode);
                break;
            case R.id.btnPetrolStation:
                activity.poiQuery = new PoiSearch.Query("加油站", "", activity.cityCode);
                break;
            case R.id.btnBank:
                activity.poiQuery = new PoiSearch.Query("银行", "", activity.cityCode);
                break;
            default:
                break;
        }
        // Each search restarts at the first page, 0, with up to 30 results per page.
        activity.poiQuery.setPageNum(0);
        activity.poiQuery.setPageSize(30);
        activity.poiSearch.setQuery(activity.poiQuery);
        activity.poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(activity.centerLatitude, activity.centerLongitude), 1000));
        // Returns at once; results arrive later through the listener registered on poiSearch.
        activity.poiSearch.searchPOIAsyn();
    }
}
