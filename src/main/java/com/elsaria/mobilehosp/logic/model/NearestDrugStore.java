/*
 * Describes one store by id and name, its position as latitude and longitude doubles, and a
 * distance value. The three numbers default to 0.0, so an unset position reads as 0,0 rather than
 * as missing. toString emits JSON through the shared gson instance.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class NearestDrugStore {

    // 药店距离
    private double FlowSpace;
    // 纬度
    private double Latitude;
    // 经度
    private double Longitude;
    // 药房编号
    private String ShopId;
    // 药房名称
    private String ShopName;

    public NearestDrugStore() {

    }

    public double getFlowSpace() {
        return FlowSpace;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getShopId() {
        return ShopId;
    }

    public String getShopName() {
        return ShopName;
    }

    /**
     * Stored as given; no distance is computed from the coordinates here.
     */
    public void setFlowSpace(double flowSpace) {
        FlowSpace = flowSpace;
    }

    /**
     * Any double is accepted, with no range check on latitude or longitude.
     */
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }

}
