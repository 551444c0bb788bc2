/*
 * Holds one patient's clinic queue snapshot: hospital, department, doctor, room and date, the
 * count of patients ahead, and several queue numbers kept as text. It is a plain holder with no
 * Parcelable support. Its fields are public, so callers can bypass the getters and setters.
 * toString renders it through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class QueueModel {
    public String getClinDate() {
        return ClinDate;
    }

    public String getDeptName() {
        return DeptName;
    }

    public String getDoctName() {
        return DoctName;
    }

    public String getHospId() {
        return HospId;
    }

    public String getHospName() {
        return HospName;
    }

    public int getPrePatCount() {
        return PrePatCount;
    }

    public String getQueryNo1() {
        return QueryNo1;
    }

    public String getQueryNo2() {
        return QueryNo2;
    }

    public String getQueryNo3() {
        return QueryNo3;
    }

    public String getQueryNoMy() {
        return QueryNoMy;
    }

    public String getQueryNoNow() {
        return QueryNoNow;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setClinDate(String clinDate) {
        ClinDate = clinDate;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public void setDoctName(String doctName) {
        DoctName = doctName;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
    }

    public void setHospName(String hospName) {
        HospName = hospName;
    }

    public void setPrePatCount(int prePatCount) {
        PrePatCount = prePatCount;
    }

    public void setQueryNo1(String queryNo1) {
        QueryNo1 = queryNo1;
    }

    public void setQueryNo2(String queryNo2) {
        QueryNo2 = queryNo2;
    }

    public void setQueryNo3(String queryNo3) {
        QueryNo3 = queryNo3;
    }

    public void setQueryNoMy(String queryNoMy) {
        QueryNoMy = queryNoMy;
    }

    public void setQueryNoNow(String queryNoNow) {
        QueryNoNow = queryNoNow;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    @Override
    public String toString() {
        // Output follows the configuration of the shared ThisApp.gson instance.
        return ThisApp.gson.toJson(this);
    }

    public String ClinDate;
    public String DeptName;
    public String DoctName;
    public String HospId;
    public String HospName;
    /**
     * PrePatCount is an int, so an object that was never given a value reports 0 rather than null.
     */
    public int PrePatCount;
    /**
     * Queue numbers are Strings, so they are not parsed or ordered numerically here.
     */
    public String QueryNo1; // 第一排队号
    public String QueryNo2;
    public String QueryNo3;
    public String QueryNoMy;
    public String QueryNoNow;
    public String RoomName;
}
