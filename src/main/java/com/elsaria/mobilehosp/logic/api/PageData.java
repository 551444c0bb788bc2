/*
 * Generic holder for one page of a paged query: Record carries a count and List carries that
 * page's items, typed by T.
 */
package com.elsaria.mobilehosp.logic.api;

/**
 * 用在分页查询结果
 */
public class PageData<T> {
    private int Record;
    private T List;

    public T getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(T list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }
}
