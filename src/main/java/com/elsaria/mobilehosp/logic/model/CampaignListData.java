/*
 * Wraps a list of Campaign objects together with an int Record value; the class never relates
 * Record to the list's size.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

/**
 * 电子宣传册列表
 */
public class CampaignListData {

    private List<Campaign> List;
    private int Record;

    public List<Campaign> getList() {
        return this.List;
    }

    public void setList(List<Campaign> List) {
        this.List = List;
    }

    public int getRecord() {
        return this.Record;
    }

    public void setRecord(int Record) {
        this.Record = Record;
    }
}
