/*
 * One hospital: id, name, latitude, longitude and a distance value. The doubles default to 0.0
 * until set, so a record without coordinates still reads as a point at 0,0. toString serializes
 * the object through the shared gson instance.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class NearestHospModel {

    // 医院距离
    private double FlowSpace;
    // 医院编号
    private String HospId;
    // 医院名称
    private String HospName;
    // 纬度
    private double Latitude;
    // 经度
    private double Longitude;


    public double getFlowSpace() {
        return FlowSpace;
    }

    public String getHospId() {
        return HospId;
    }

    public String getHospName() {
        return HospName;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    /**
     * Taken as supplied; nothing here recalculates it from latitude and longitude.
     */
    public void setFlowSpace(double flowSpace) {
        FlowSpace = flowSpace;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
    }

    public void setHospName(String hospName) {
        HospName = hospName;
    }

    /**
     * Accepts any double, including values outside the usual latitude range.
     */
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }

}
