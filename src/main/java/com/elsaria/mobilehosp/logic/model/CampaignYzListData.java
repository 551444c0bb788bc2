/*
 * Wraps a list of CampaignYz appointments with an int Record value; the class keeps no link
 * between Record and the list's length.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

/**
 * 电子宣传册预约信息
 */
public class CampaignYzListData {

    private List<CampaignYz> List;
    private int Record;

    public List<CampaignYz> getList() {
        return this.List;
    }

    public void setList(List<CampaignYz> List) {
        this.List = List;
    }

    public int getRecord() {
        return this.Record;
    }

    public void setRecord(int Record) {
        this.Record = Record;
    }
}
