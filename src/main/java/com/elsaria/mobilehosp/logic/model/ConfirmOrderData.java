/*
 * Holds the totals, delivery contact and address, title and line items of one order being
 * confirmed, as plain fields read and written through getters and setters. toString renders the
 * whole object, including every ConfirmOrderObject in List, as JSON through the shared
 * ThisApp.gson instance.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.util.List;

public class ConfirmOrderData {

    /**
     * Counts and money amounts are doubles, so a count or sum that was never set reads as 0.0, not
     * null, and cannot be told apart from a real zero.
     */
    private double DetailCount;
    private double DiscountSum;
    private double EmsSum;
    private String OderTitle;
    private double OrderSum;
    private double PaySum;
    private String SendAddressDetail;
    private String SendAddressId;
    private String SendMan;
    private String SendPhone;
    /**
     * The field has the same name as its type, List; Java keeps type and variable names apart, so
     * List<ConfirmOrderObject> still means java.util.List here.
     */
    private List<ConfirmOrderObject> List;

    public double getDetailCount() {
        return DetailCount;
    }

    public double getDiscountSum() {
        return DiscountSum;
    }

    public double getEmsSum() {
        return EmsSum;
    }

    public List<ConfirmOrderObject> getList() {
        return List;
    }

    public String getOderTitle() {
        return OderTitle;
    }

    public double getOrderSum() {
        return OrderSum;
    }

    public double getPaySum() {
        return PaySum;
    }

    public String getSendAddressDetail() {
        return SendAddressDetail;
    }

    public String getSendAddressId() {
        return SendAddressId;
    }

    public String getSendMan() {
        return SendMan;
    }

    public String getSendPhone() {
        return SendPhone;
    }

    public void setDetailCount(double DetailCount) {
        this.DetailCount = DetailCount;
    }

    public void setDiscountSum(double DiscountSum) {
        this.DiscountSum = DiscountSum;
    }

    public void setEmsSum(double EmsSum) {
        this.EmsSum = EmsSum;
    }

    /**
     * Stores the given reference as is, so later changes to that list show through getList and
     * toString.
     */
    public void setList(List<ConfirmOrderObject> List) {
        this.List = List;
    }

    public void setOderTitle(String OderTitle) {
        this.OderTitle = OderTitle;
    }

    public void setOrderSum(double OrderSum) {
        this.OrderSum = OrderSum;
    }

    public void setPaySum(double PaySum) {
        this.PaySum = PaySum;
    }

    public void setSendAddressDetail(String SendAddressDetail) {
        this.SendAddressDetail = SendAddressDetail;
    }

    public void setSendAddressId(String SendAddressId) {
        this.SendAddressId = SendAddressId;
    }

    public void setSendMan(String SendMan) {
        this.SendMan = SendMan;
    }

    public void setSendPhone(String SendPhone) {
        this.SendPhone = SendPhone;
    }

    @Override
    public String toString() {
        // Builds the text from this object's fields through Gson, so a field added to the class
        // also shows in toString output.
        return ThisApp.gson.toJson(this);
    }
}
