/*
 * Wraps a page of detail charge rows: Record is an int count that starts at 0, and List holds the
 * rows. The two are set independently, so nothing here keeps Record equal to the list size.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class MzDailyCostDetailData {

    private int Record;
    private List<MzDailyCostDetailList> List;

    public List<MzDailyCostDetailList> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<MzDailyCostDetailList> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }

}
