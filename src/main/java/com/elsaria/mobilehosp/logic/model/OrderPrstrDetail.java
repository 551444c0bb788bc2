/*
 * Plain data holder for one order's detail record and its line items, each an OrderPrstrObject
 * held in List. Fields are set and read only through the getters and setters, which do no checks
 * and derive no values. toString renders the whole object as JSON through the shared ThisApp.gson
 * instance, nested items included.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.util.List;

// 订单详情
public class OrderPrstrDetail {
    private String BackApplSatus;
    /**
     * The money fields are boxed Double, so each is null until set, and unboxing a null one into a
     * double throws NullPointerException.
     */
    private Double DiscountSum;
    private Double EmsSum;
    private String ExpressName;
    private String ExpressNo;
    private String FullAddress;
    /**
     * Java keeps type names and variable names apart, so the field can be called List while its
     * type is java.util.List; in expressions below, List means this field.
     */
    private List<OrderPrstrObject> List;
    private String OrderDateTime;
    private String OrderNo;
    private String OrderStatus;
    private Double OrderSum;
    private String PayStatus;
    private Double PaySum;
    private String PrstrNo;
    private String ReceiverMobile;
    private String ReceiverName;
    private Double RefundAmount;
    private String SendShopper;

    public String getBackApplSatus() {
        return BackApplSatus;
    }

    public void setBackApplSatus(String value) {
        this.BackApplSatus = value;
    }

    public Double getDiscountSum() {
        return DiscountSum;
    }

    public void setDiscountSum(Double value) {
        this.DiscountSum = value;
    }

    public Double getEmsSum() {
        return EmsSum;
    }

    public void setEmsSum(Double value) {
        this.EmsSum = value;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public void setExpressName(String value) {
        this.ExpressName = value;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String value) {
        this.ExpressNo = value;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public void setFullAddress(String value) {
        this.FullAddress = value;
    }

    public List<OrderPrstrObject> getList() {
        return List;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through getList.
     */
    public void setList(List<OrderPrstrObject> value) {
        this.List = value;
    }

    public String getOrderDateTime() {
        return OrderDateTime;
    }

    public void setOrderDateTime(String value) {
        this.OrderDateTime = value;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String value) {
        this.OrderNo = value;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String value) {
        this.OrderStatus = value;
    }

    public Double getOrderSum() {
        return OrderSum;
    }

    public void setOrderSum(Double value) {
        this.OrderSum = value;
    }

    public String getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(String value) {
        this.PayStatus = value;
    }

    public Double getPaySum() {
        return PaySum;
    }

    public void setPaySum(Double value) {
        this.PaySum = value;
    }

    public String getPrstrNo() {
        return PrstrNo;
    }

    public void setPrstrNo(String value) {
        this.PrstrNo = value;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public void setReceiverMobile(String value) {
        this.ReceiverMobile = value;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String value) {
        this.ReceiverName = value;
    }

    public Double getRefundAmount() {
        return RefundAmount;
    }

    public void setRefundAmount(Double value) {
        this.RefundAmount = value;
    }

    public String getSendShopper() {
        return SendShopper;
    }

    public void setSendShopper(String value) {
        this.SendShopper = value;
    }

    @Override
    public String toString() {
        // Builds the text by serializing this object with the shared ThisApp.gson instance, so key
        // names and whether null fields appear follow that instance's settings; nested
        // OrderPrstrObject items are serialized the same way.
        return ThisApp.gson.toJson(this);
    }
}
