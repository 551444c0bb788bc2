/*
 * Holds one dictionary entry, a code and name under a type with a sort key, and renders itself as
 * JSON through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class Dict {
    private String DictCode;
    private String DictName;
    /**
     * The sort key is a String, so when compared as text "10" comes before "9"; parse it to a
     * number for numeric order.
     */
    private String DictSort;
    private String DictType;


    public String getDictCode() {
        return DictCode;
    }

    public String getDictName() {
        return DictName;
    }

    public String getDictSort() {
        return DictSort;
    }

    public String getDictType() {
        return DictType;
    }

    public void setDictCode(String DictCode) {
        this.DictCode = DictCode;
    }

    public void setDictName(String DictName) {
        this.DictName = DictName;
    }

    public void setDictSort(String DictSort) {
        this.DictSort = DictSort;
    }

    public void setDictType(String DictType) {
        this.DictType = DictType;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
