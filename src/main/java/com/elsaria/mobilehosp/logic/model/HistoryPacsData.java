/*
 * Pairs a list of HistoryPacs entries with an int count. The count defaults to 0 and the list to
 * null until set, and neither is checked against the other.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class HistoryPacsData {

    private int Record;
    private List<HistoryPacs> List;

    public java.util.List<HistoryPacs> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(java.util.List<HistoryPacs> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }
}
