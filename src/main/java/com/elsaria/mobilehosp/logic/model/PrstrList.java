/*
 * Pairs an int Record with a list of PrstrModel prescriptions; both are set separately, so nothing
 * ties Record to the list's size.
 */
package com.elsaria.mobilehosp.logic.model;

public class PrstrList {
    private int Record;
    private java.util.List<PrstrModel> List;

    public java.util.List<PrstrModel> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(java.util.List<PrstrModel> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }
}
