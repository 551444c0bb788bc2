/*
 * Carries the fields of one consultation order as a plain bean with getters, setters and a JSON
 * toString; it holds no logic or validation.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 问诊订单
 */
public class AskOrderModel {

    private int AskCount;
    private String IsNeddPay;
    private int Minites;
    private String OrderDateTime;
    private String OrderNo;
    /**
     * PaySum is a boxed Double and stays null until set, while the int fields default to 0, so
     * callers that unbox it must check for null first.
     */
    private Double PaySum;

    public int getAskCount() {
        return this.AskCount;
    }

    public void setAskCount(int AskCount) {
        this.AskCount = AskCount;
    }

    public String getIsNeddPay() {
        return this.IsNeddPay;
    }

    public void setIsNeddPay(String IsNeddPay) {
        this.IsNeddPay = IsNeddPay;
    }

    public int getMinites() {
        return this.Minites;
    }

    public void setMinites(int Minites) {
        this.Minites = Minites;
    }

    public String getOrderDateTime() {
        return this.OrderDateTime;
    }

    public void setOrderDateTime(String OrderDateTime) {
        this.OrderDateTime = OrderDateTime;
    }

    public String getOrderNo() {
        return this.OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public Double getPaySum() {
        return this.PaySum;
    }

    public void setPaySum(Double PaySum) {
        this.PaySum = PaySum;
    }

    @Override
    public String toString() {
        // Builds the JSON text through the static ThisApp.gson instance.
        return ThisApp.gson.toJson(this);
    }
}
