/*
 * Pairs a list of MyDoctorModel entries with an int count. The count defaults to 0 and the list to
 * null until set, and there is no check between them.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class MyDoctorListData {
    private int Record;
    private List<MyDoctorModel> List;

    public List<MyDoctorModel> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<MyDoctorModel> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }
}
