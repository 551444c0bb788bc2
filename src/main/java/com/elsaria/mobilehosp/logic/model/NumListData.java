/*
 * A page of appointment numbers with an int count. Record defaults to 0 and List to null, and the
 * two are set independently.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class NumListData {

    // 页面上显示条数
    private int Record;
    private List<NumInfo> List;

    public List<NumInfo> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<NumInfo> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }

}
