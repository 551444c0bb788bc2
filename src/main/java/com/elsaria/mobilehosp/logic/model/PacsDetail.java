/*
 * Plain data holder for one report's full record. Every value is kept as a string, date-times
 * included, so date parsing and status checks happen in callers. toString serializes it as JSON
 * through the shared ThisApp.gson instance.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

// 检查结果详情
public class PacsDetail {
    private String CheckConclusion;
    private String CheckDateTime;
    private String CheckItem;
    private String CheckPart;
    private String CheckSee;
    private String RptDateTime;
    private String RptDoctor;
    private String RptNo;
    /**
     * Status is free text with no allowed values checked here; the setters accept null and empty
     * strings alike.
     */
    private String RptStatus;

    public String getCheckConclusion() {
        return CheckConclusion;
    }

    public void setCheckConclusion(String value) {
        this.CheckConclusion = value;
    }

    public String getCheckDateTime() {
        return CheckDateTime;
    }

    public void setCheckDateTime(String value) {
        this.CheckDateTime = value;
    }

    public String getCheckItem() {
        return CheckItem;
    }

    public void setCheckItem(String value) {
        this.CheckItem = value;
    }

    public String getCheckPart() {
        return CheckPart;
    }

    public void setCheckPart(String value) {
        this.CheckPart = value;
    }

    public String getCheckSee() {
        return CheckSee;
    }

    public void setCheckSee(String value) {
        this.CheckSee = value;
    }

    public String getRptDateTime() {
        return RptDateTime;
    }

    public void setRptDateTime(String value) {
        this.RptDateTime = value;
    }

    public String getRptDoctor() {
        return RptDoctor;
    }

    public void setRptDoctor(String value) {
        this.RptDoctor = value;
    }

    public String getRptNo() {
        return RptNo;
    }

    public void setRptNo(String value) {
        this.RptNo = value;
    }

    public String getRptStatus() {
        return RptStatus;
    }

    public void setRptStatus(String value) {
        this.RptStatus = value;
    }

    @Override
    public String toString() {
        // Key names and whether null fields appear in the JSON depend on how ThisApp.gson was
        // configured, not on this class.
        return ThisApp.gson.toJson(this);
    }
}
