/*
 * Pairs a count, Record, with a list of DNATestOrderModel entries; nothing here ties Record to the
 * list's size, and List stays null until set.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class DNATestOrderListData
{
    private int Record;
    private List<DNATestOrderModel> List;

    public List<DNATestOrderModel> getList()
    {
        return List;
    }

    public int getRecord()
    {
        return Record;
    }

    public void setList(List<DNATestOrderModel> list)
    {
        List = list;
    }

    public void setRecord(int record)
    {
        Record = record;
    }
}
