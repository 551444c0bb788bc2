/*
 * Holds the confirmed order result, with order number, child order number, order time and amount,
 * as a mutable bean with a JSON toString through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 确认订单
 */
public class ConfirmOrder {

    private String ChildOrderNumber;
    private String OrderDateTime;
    private String OrderNo;
    /**
     * PaySum is a boxed Double that stays null until set, so unboxing it without a check can
     * throw.
     */
    private Double PaySum;

    public String getChildOrderNumber() {
        return this.ChildOrderNumber;
    }

    public void setChildOrderNumber(String ChildOrderNumber) {
        this.ChildOrderNumber = ChildOrderNumber;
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
        return ThisApp.gson.toJson(this);
    }
}
