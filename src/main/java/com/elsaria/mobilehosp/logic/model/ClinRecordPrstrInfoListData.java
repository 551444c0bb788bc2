/*
 * Wraps a list of ClinRecordPrstrInfoModel prescription lines with an int Record value; nothing in
 * the class keeps Record equal to the list size.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

/**
 * 查看我的就诊记录处方信息
 */
public class ClinRecordPrstrInfoListData {

    private List<ClinRecordPrstrInfoModel> List;
    private int Record;

    public List<ClinRecordPrstrInfoModel> getList() {
        return this.List;
    }

    public void setList(List<ClinRecordPrstrInfoModel> List) {
        this.List = List;
    }

    public int getRecord() {
        return this.Record;
    }

    public void setRecord(int Record) {
        this.Record = Record;
    }
}
