/*
 * Pairs a count, Record, with a list of DoctArrModel entries and renders both as JSON through
 * ThisApp.gson; Record is stored as given, not computed from the list.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.util.List;

public class DoctArrList {
    private int Record;
    private List<DoctArrModel> List;

    public List<DoctArrModel> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<DoctArrModel> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
