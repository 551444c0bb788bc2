/*
 * Wraps a page of daily totals: an int Record that defaults to 0 and a List of total rows, set
 * separately, with no link kept between the count and the list length.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class MzDailyCostSumData {

    private int Record;
    private List<MzDailyCostSumList> List;

    public List<MzDailyCostSumList> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<MzDailyCostSumList> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }

}
