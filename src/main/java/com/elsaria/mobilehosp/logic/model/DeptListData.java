/*
 * Pairs a count, Record, with a list of Dept entities; the setters store both values as given, so
 * Record can differ from the list's size.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.logic.db.entity.Dept;

import java.util.List;

public class DeptListData
{
    private int Record;
    private List<Dept> List;

    public List<Dept> getList()
    {
        return List;
    }

    public int getRecord()
    {
        return Record;
    }

    public void setList(List<Dept> list)
    {
        List = list;
    }

    public void setRecord(int record)
    {
        Record = record;
    }
}
