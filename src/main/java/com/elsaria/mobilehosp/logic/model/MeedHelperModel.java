/*
 * Holds an order number and an order date-time as unparsed strings, with getters, setters and a
 * toString that serializes both through the shared ThisApp.gson instance.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class MeedHelperModel {
    private String OrderDateTime;
    private String OrderNo;

    public String getOrderDateTime() {
        return OrderDateTime;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderDateTime(String orderDateTime) {
        OrderDateTime = orderDateTime;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
