/*
 * Pairs an int Record with a list of ServiceOrderModel orders; the two are set independently, and
 * toString renders both, list entries included, through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.util.List;

public class ServiceOrderListData {

    private int Record;
    private List<ServiceOrderModel> List;

    public List<ServiceOrderModel> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<ServiceOrderModel> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }


    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
