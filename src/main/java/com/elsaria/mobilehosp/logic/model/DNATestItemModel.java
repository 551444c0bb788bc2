/*
 * Holds one test item of an order: its identifier, name, description, price, count, amount paid,
 * risk figures, a risk level and a result description, with toString emitting JSON via
 * ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.math.BigDecimal;

public class DNATestItemModel {
    /**
     * Risk values and money amounts use BigDecimal, so they stay null until set and must be
     * combined with BigDecimal methods such as multiply and add, not with arithmetic operators.
     */
    private BigDecimal AverageRisk;
    private BigDecimal IllRisk;
    private int ItemCount;
    private String ItemDestr;
    private String ItemId;
    private String ItemName;
    /**
     * Nothing here derives PaySum from ItemPrice and ItemCount; with a price of 120.00 and a count
     * of 2, PaySum stays whatever was set rather than becoming 240.00.
     */
    private BigDecimal ItemPrice;
    private BigDecimal PaySum;
    private String ResultDesc;
    /**
     * RiskLevel and ItemCount are ints, so they read as 0 until set.
     */
    private int RiskLevel;

    public BigDecimal getAverageRisk() {
        return AverageRisk;
    }

    public BigDecimal getIllRisk() {
        return IllRisk;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public String getItemDestr() {
        return ItemDestr;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public BigDecimal getItemPrice() {
        return ItemPrice;
    }

    public BigDecimal getPaySum() {
        return PaySum;
    }

    public String getResultDesc() {
        return ResultDesc;
    }

    public int getRiskLevel() {
        return RiskLevel;
    }

    public void setAverageRisk(BigDecimal AverageRisk) {
        this.AverageRisk = AverageRisk;
    }

    public void setIllRisk(BigDecimal IllRisk) {
        this.IllRisk = IllRisk;
    }

    public void setItemCount(int ItemCount) {
        this.ItemCount = ItemCount;
    }

    public void setItemDestr(String ItemDestr) {
        this.ItemDestr = ItemDestr;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public void setItemPrice(BigDecimal ItemPrice) {
        this.ItemPrice = ItemPrice;
    }

    public void setPaySum(BigDecimal PaySum) {
        this.PaySum = PaySum;
    }

    public void setResultDesc(String ResultDesc) {
        this.ResultDesc = ResultDesc;
    }

    public void setRiskLevel(int RiskLevel) {
        this.RiskLevel = RiskLevel;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
