/*
 * Pairs an int Record value with a list of Trans entries; the list stays null until setList is
 * called.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class TransModel {
    private int Record;
    private List<Trans> List;

    public List<Trans> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<Trans> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }

}
