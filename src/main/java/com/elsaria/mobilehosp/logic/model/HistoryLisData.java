/*
 * Pairs a list of HistoryLis entries with an int count. Nothing ties the count to the list's size,
 * and the list stays null until it is set.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class HistoryLisData {

    private int Record;
    private List<HistoryLis> List;

    public List<HistoryLis> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<HistoryLis> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }
}
