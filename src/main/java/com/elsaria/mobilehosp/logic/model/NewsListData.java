/*
 * A page of news items paired with an int count. The count starts at 0 and is never checked
 * against the list size.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class NewsListData {

    // 页面上显示条数
    private int Record;
    private List<NewsModel> List;

    public List<NewsModel> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<NewsModel> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }

}
