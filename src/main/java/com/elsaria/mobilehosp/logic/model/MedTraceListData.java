/*
 * Pairs a list of MedTraceModel entries with an int count. The count defaults to 0 and the list to
 * null, and neither is checked against the other.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class MedTraceListData {

    private int Record;
    private List<MedTraceModel> List;

    public List<MedTraceModel> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<MedTraceModel> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }
}
