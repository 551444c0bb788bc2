/*
 * Pairs a list of MyMessageModel entries with an int count and prints both through a hand-built
 * toString.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class MyMessage {
    private int Record;
    private List<MyMessageModel> List;

    public List<MyMessageModel> getList() {
        return List;
    }

    public int getRecord() {
        return Record;
    }

    public void setList(List<MyMessageModel> list) {
        List = list;
    }

    public void setRecord(int record) {
        Record = record;
    }

    /**
     * The list part uses the list's own toString. With Record at 0 and no list set, the output is
     * MyMessage{Record=0, list=null}.
     */
    @Override
    public String toString() {
        return "MyMessage{" +
                "Record=" + Record +
                ", list=" + List +
                '}';
    }
}
