/*
 * Holds one Lis report list entry as six string fields with getters and setters. It has the same
 * fields as HistoryLis but no toString override, so printing it shows Object's default
 * class-and-hash text.
 */
package com.elsaria.mobilehosp.logic.model;

//lis报告解析类
public class LisList {
    private String HospId;
    /**
     * IsOk is stored as text, not as a boolean, and nothing here restricts which strings it may
     * hold.
     */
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
}
