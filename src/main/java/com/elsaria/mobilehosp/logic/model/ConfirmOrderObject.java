/*
 * Carries one line item of an order confirmation as it appears in ConfirmOrderData's List. It
 * holds the product code, name, image, specification, unit price and count, plus the discount and
 * payment amounts, each exposed through a getter and setter, with toString giving JSON via
 * ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class ConfirmOrderObject {
    /**
     * None of the setters relate DiscountProport, DiscountSum, ObjectSum and PaySum to ObjectPrice
     * and ObjectCount; each holds whatever value it was given, so any total must be computed by
     * the caller.
     */
    private double DiscountProport;
    private double DiscountSum;
    private String ObjectCode;
    /**
     * A double rather than an int, so a count arrives as, for example, 2.0 and must be cast or
     * rounded before use as an index or loop bound.
     */
    private double ObjectCount;
    private String ObjectImg;
    private String ObjectName;
    private double ObjectPrice;
    private String ObjectSpecil;
    private double ObjectSum;
    private double PaySum;

    public double getDiscountProport() {
        return DiscountProport;
    }

    public double getDiscountSum() {
        return DiscountSum;
    }

    public String getObjectCode() {
        return ObjectCode;
    }

    public double getObjectCount() {
        return ObjectCount;
    }

    public String getObjectImg() {
        return ObjectImg;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public double getObjectPrice() {
        return ObjectPrice;
    }

    public String getObjectSpecil() {
        return ObjectSpecil;
    }

    public double getObjectSum() {
        return ObjectSum;
    }

    public double getPaySum() {
        return PaySum;
    }

    public void setDiscountProport(double DiscountProport) {
        this.DiscountProport = DiscountProport;
    }

    public void setDiscountSum(double DiscountSum) {
        this.DiscountSum = DiscountSum;
    }

    public void setObjectCode(String ObjectCode) {
        this.ObjectCode = ObjectCode;
    }

    public void setObjectCount(double ObjectCount) {
        this.ObjectCount = ObjectCount;
    }

    public void setObjectImg(String ObjectImg) {
        this.ObjectImg = ObjectImg;
    }

    public void setObjectName(String ObjectName) {
        this.ObjectName = ObjectName;
    }

    public void setObjectPrice(double ObjectPrice) {
        this.ObjectPrice = ObjectPrice;
    }

    public void setObjectSpecil(String ObjectSpecil) {
        this.ObjectSpecil = ObjectSpecil;
    }

    public void setObjectSum(double ObjectSum) {
        this.ObjectSum = ObjectSum;
    }

    public void setPaySum(double PaySum) {
        this.PaySum = PaySum;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }

}
