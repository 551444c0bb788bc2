/*
 * Wrapper holding a list of OrdersInfo records, with only a getter and setter for it.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class OrdersListData {
    private List<OrdersInfo> List;//订单详情对象集合

    public List<OrdersInfo> getList() {
        return List;
    }

    public void setList(List<OrdersInfo> list) {
        List = list;
    }
}
