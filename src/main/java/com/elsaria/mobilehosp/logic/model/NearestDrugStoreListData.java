/*
 * A count plus a list of stores. Record starts at 0 and List at null, and neither setter adjusts
 * the other.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class NearestDrugStoreListData {

    private int Record;
    private List<NearestDrugStore> List;

    public List<NearestDrugStore> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<NearestDrugStore> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }

}
