/*
 * Pairs an int Record with a list of RegOrderModel bookings; nothing links Record to the list's
 * size.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class RegListData {
    private int Record;
    private List<RegOrderModel> List;

    public List<RegOrderModel> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<RegOrderModel> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }
}
