/*
 * Plain data holder for one line item, the element type of OrderPrstrDetail's List, with only
 * field accessors and a JSON toString through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

// 订单药品明细
public class OrderPrstrObject {
    /**
     * Count and price are boxed Double and may be null; a line total from DrugCount times
     * DrugPrice gives 7.0 for 2.0 and 3.5, but a null in either throws on unboxing, so check both
     * first.
     */
    private Double DrugCount;
    private String DrugExecFreqName;
    private String DrugExecMethodName;
    private String DrugImgWebPath;
    private String DrugName;
    private Double DrugPrice;
    private String DrugSpecil;

    public Double getDrugCount() {
        return DrugCount;
    }

    public void setDrugCount(Double value) {
        this.DrugCount = value;
    }

    public String getDrugExecFreqName() {
        return DrugExecFreqName;
    }

    public void setDrugExecFreqName(String value) {
        this.DrugExecFreqName = value;
    }

    public String getDrugExecMethodName() {
        return DrugExecMethodName;
    }

    public void setDrugExecMethodName(String value) {
        this.DrugExecMethodName = value;
    }

    public String getDrugImgWebPath() {
        return DrugImgWebPath;
    }

    public void setDrugImgWebPath(String value) {
        this.DrugImgWebPath = value;
    }

    public String getDrugName() {
        return DrugName;
    }

    public void setDrugName(String value) {
        this.DrugName = value;
    }

    public Double getDrugPrice() {
        return DrugPrice;
    }

    public void setDrugPrice(Double value) {
        this.DrugPrice = value;
    }

    public String getDrugSpecil() {
        return DrugSpecil;
    }

    public void setDrugSpecil(String value) {
        this.DrugSpecil = value;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
