/*
 * Pairs a list of Hosp entities from the db.entity package with an int count. The list is null
 * until it is set, and the count is never checked against the list's size.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.logic.db.entity.Hosp;

import java.util.List;

//数据结构解析类
public class HospListData {
    private int Record;

    private List<Hosp> List;

    public List<Hosp> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<Hosp> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }
}
