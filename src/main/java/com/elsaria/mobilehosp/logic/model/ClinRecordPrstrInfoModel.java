/*
 * Represents one prescription line of a visit record: drug, specification, frequency, unit counts,
 * day count, order ids, and order and start and end dates. Every field is a String, including
 * counts and dates, so the class does no parsing or arithmetic. Values pass through setters and
 * getters unchanged, and toString gives JSON through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 查看我的就诊记录处方信息
 */
public class ClinRecordPrstrInfoModel {

    /**
     * AllUnitCount, DayNum and UseUnitCount are Strings, not numbers; a caller doing arithmetic
     * must parse them and handle null or non-numeric text itself.
     */
    private String AllUnitCount;
    private String DayNum;
    private String DrugName;
    private String ExecFreqName;
    /**
     * NowOrderId and ParentOrderId are separate Strings; the class does not check or keep any link
     * between a line and its parent.
     */
    private String NowOrderId;
    private String OrdItmSpeci;
    private String OrderDateTime;
    private String ParentOrderId;
    private String UseUnitCount;
    /**
     * The start and end dates are unparsed Strings, so their order is not checked here.
     */
    private String YzEndDate;
    private String YzStartDate;

    public String getAllUnitCount() {
        return this.AllUnitCount;
    }

    public void setAllUnitCount(String AllUnitCount) {
        this.AllUnitCount = AllUnitCount;
    }

    public String getDayNum() {
        return this.DayNum;
    }

    public void setDayNum(String DayNum) {
        this.DayNum = DayNum;
    }

    public String getDrugName() {
        return this.DrugName;
    }

    public void setDrugName(String DrugName) {
        this.DrugName = DrugName;
    }

    public String getExecFreqName() {
        return this.ExecFreqName;
    }

    public void setExecFreqName(String ExecFreqName) {
        this.ExecFreqName = ExecFreqName;
    }

    public String getNowOrderId() {
        return this.NowOrderId;
    }

    public void setNowOrderId(String NowOrderId) {
        this.NowOrderId = NowOrderId;
    }

    public String getOrdItmSpeci() {
        return this.OrdItmSpeci;
    }

    public void setOrdItmSpeci(String OrdItmSpeci) {
        this.OrdItmSpeci = OrdItmSpeci;
    }

    public String getOrderDateTime() {
        return this.OrderDateTime;
    }

    public void setOrderDateTime(String OrderDateTime) {
        this.OrderDateTime = OrderDateTime;
    }

    public String getParentOrderId() {
        return this.ParentOrderId;
    }

    public void setParentOrderId(String ParentOrderId) {
        this.ParentOrderId = ParentOrderId;
    }

    public String getUseUnitCount() {
        return this.UseUnitCount;
    }

    public void setUseUnitCount(String UseUnitCount) {
        this.UseUnitCount = UseUnitCount;
    }

    public String getYzEndDate() {
        return this.YzEndDate;
    }

    public void setYzEndDate(String YzEndDate) {
        this.YzEndDate = YzEndDate;
    }

    public String getYzStartDate() {
        return this.YzStartDate;
    }

    public void setYzStartDate(String YzStartDate) {
        this.YzStartDate = YzStartDate;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
