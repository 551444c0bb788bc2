/*
 * Holds one charge line, with item name, department and charge text, and reports a fixed item type
 * through MultiItemType; toString gives JSON via ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.ui.recycler.adapter.entity.MultiItemType;

public class CostQueryItemModel implements MultiItemType {
    /**
     * The charge is kept as text, so a caller must parse it before summing charges.
     */
    private String ItemChg;
    private String ItemDept;
    private String ItemName;

    public String getItemChg() {
        return ItemChg;
    }

    public String getItemDept() {
        return ItemDept;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemChg(String ItemChg) {
        this.ItemChg = ItemChg;
    }

    public void setItemDept(String ItemDept) {
        this.ItemDept = ItemDept;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }


    /**
     * Every instance returns the same constant 2, whatever its field values.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
