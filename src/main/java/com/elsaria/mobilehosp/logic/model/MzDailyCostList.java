/*
 * Groups a charge time and a source name with a list of detail lines, and prints itself as JSON
 * through the shared gson instance, nested lines included.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.util.List;

public class MzDailyCostList {

    // 收费日期
    private String ChgDTime;
    // 结算来源
    private String ItemName;

    /**
     * Lowercase, unlike the other fields. The getter hands back the same list object that was set,
     * so changes made to it show through.
     */
    private List<MzDailyCostDetailList> lists;

    public String getChgDTime() {
        return ChgDTime;
    }

    public String getItemName() {
        return ItemName;
    }

    public List<MzDailyCostDetailList> getLists() {
        return lists;
    }

    public void setChgDTime(String chgDTime) {
        ChgDTime = chgDTime;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setLists(List<MzDailyCostDetailList> lists) {
        this.lists = lists;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }

}
