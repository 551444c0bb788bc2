/*
 * Groups a list of CostQueryItemModel entries with two summary strings, SumDate and SumChg. It
 * presents itself to list code with a fixed item type and level.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.ui.recycler.adapter.entity.BaseListModel;
import com.elsaria.mobilehosp.ui.recycler.adapter.entity.MultiItemType;

import java.util.List;

public class OnlineCostQueryData extends BaseListModel<CostQueryItemModel> implements MultiItemType {

    private List<CostQueryItemModel> list;
    private String SumDate;
    private String SumChg;

    public List<CostQueryItemModel> getList() {
        return list;
    }

    public String getSumChg() {
        return SumChg;
    }

    public String getSumDate() {
        return SumDate;
    }

    public void setList(List<CostQueryItemModel> list) {
        this.list = list;
    }

    public void setSumChg(String sumChg) {
        SumChg = sumChg;
    }

    public void setSumDate(String sumDate) {
        SumDate = sumDate;
    }

    /*多布局*/
    @Override
    public int getItemType() {
        // Every instance reports type 1 regardless of its data, so all of them share one layout
        // choice.
        return 1;
    }

    public int getLevel() {
        // Also fixed at 1; nothing in the list contents changes it.
        return 1;
    }

}
