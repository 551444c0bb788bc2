/*
 * Pairs an int Record with a list of RechargeRecord entries; the two are set independently, so
 * Record need not equal the list's size.
 */
package com.elsaria.mobilehosp.logic.model;

public class RechargeRecordListData {
    private int Record;
    private java.util.List<RechargeRecord> List;

    public java.util.List<RechargeRecord> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(java.util.List<RechargeRecord> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }
}
