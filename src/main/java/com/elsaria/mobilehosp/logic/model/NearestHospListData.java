/*
 * A list of hospitals with an int count, set separately; Record starts at 0 and List at null.
 * toString renders both as JSON through the shared gson instance.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.util.List;

public class NearestHospListData {

    private List<NearestHospModel> List;
    private int Record;


    public List<NearestHospModel> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<NearestHospModel> list) {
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
