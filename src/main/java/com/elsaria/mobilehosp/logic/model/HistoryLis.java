/*
 * Holds one Lis report entry from a patient's history as six string fields with plain getters and
 * setters. It has the same fields as LisList, but it also overrides toString to turn the whole
 * object into JSON through the app's shared Gson instance.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class HistoryLis {
    private String HospId;
    private String IsOk;
    private String LisType;
    private String RptDate;
    private String RptItemBig;
    private String RptNo;

    public String getHospId() {
        return HospId;
    }

    public String getIsOk() {
        return IsOk;
    }

    public String getLisType() {
        return LisType;
    }

    public String getRptDate() {
        return RptDate;
    }

    public String getRptItemBig() {
        return RptItemBig;
    }

    public String getRptNo() {
        return RptNo;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
    }

    public void setIsOk(String isOk) {
        IsOk = isOk;
    }

    public void setLisType(String lisType) {
        LisType = lisType;
    }

    public void setRptDate(String rptDate) {
        RptDate = rptDate;
    }

    public void setRptItemBig(String rptItemBig) {
        RptItemBig = rptItemBig;
    }

    public void setRptNo(String rptNo) {
        RptNo = rptNo;
    }

    /**
     * The output is whatever ThisApp.gson makes of these fields, so changing that shared
     * instance's settings also changes this text. That includes how it treats fields left null.
     */
    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
