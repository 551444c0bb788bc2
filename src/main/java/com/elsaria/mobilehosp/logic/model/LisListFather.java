/*
 * Pairs a list of LisList entries with an int count. The count starts at 0 and the list at null,
 * and nothing checks one against the other.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

//lis报告解析类
public class LisListFather {
    private int Record;
    private List<LisList> List;

    public List<LisList> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<LisList> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }
}
