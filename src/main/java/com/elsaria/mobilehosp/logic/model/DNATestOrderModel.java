/*
 * Describes one test order with its identifier, number, time, status, total and the
 * DNATestItemModel items it contains, through plain getters and setters and without a toString of
 * its own.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class DNATestOrderModel {
    /**
     * DetailCount is stored as given and is not checked against the size of List.
     */
    private int DetailCount;
    private String OrderDateTime;
    private String OrderId;
    private String OrderNo;
    private String OrderStatus;
    /**
     * OrderSum is a double while each item's price and paid amount are BigDecimal, so adding up
     * the items to compare with it needs a conversion such as doubleValue.
     */
    private double OrderSum;
    private List<DNATestItemModel> List;

    public int getDetailCount() {
        return DetailCount;
    }

    public List<DNATestItemModel> getList() {
        return List;
    }

    public String getOrderDateTime() {
        return OrderDateTime;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public double getOrderSum() {
        return OrderSum;
    }

    public void setDetailCount(int DetailCount) {
        this.DetailCount = DetailCount;
    }

    public void setList(List<DNATestItemModel> List) {
        this.List = List;
    }

    public void setOrderDateTime(String OrderDateTime) {
        this.OrderDateTime = OrderDateTime;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public void setOrderStatus(String OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public void setOrderSum(double OrderSum) {
        this.OrderSum = OrderSum;
    }
}
