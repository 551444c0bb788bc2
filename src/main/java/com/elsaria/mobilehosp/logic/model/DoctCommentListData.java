/*
 * Pairs a count, Record, with a list of DoctCommentModel entries; Record is stored as given and is
 * not derived from the list's size.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class DoctCommentListData
{
    private int Record;
    private List<DoctCommentModel> List;

    public List<DoctCommentModel> getList()
    {
        return List;
    }

    public int getRecord()
    {
        return Record;
    }

    public void setList(List<DoctCommentModel> list)
    {
        List = list;
    }

    public void setRecord(int record)
    {
        Record = record;
    }
}
