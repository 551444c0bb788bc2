/*
 * Holds one line of a Lis report: the check item and its number, a result, a unit, a ComValue
 * string, a Level string and the report number. All values are strings with plain getters and
 * setters, and toString renders them as JSON through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class LisDetail {
    private String CheckItem;
    private String CheckItemNo;
    private String ComValue;
    /**
     * Level is free text here; no method checks it or derives it from Result.
     */
    private String Level;
    /**
     * Result is a String, not a number, so any comparison against a reference value is left to the
     * caller. Nothing here parses it or rejects empty text.
     */
    private String Result;
    private String RptNo;
    private String Unit;

    public String getCheckItem() {
        return CheckItem;
    }

    public String getCheckItemNo() {
        return CheckItemNo;
    }

    public String getComValue() {
        return ComValue;
    }

    public String getLevel() {
        return Level;
    }

    public String getResult() {
        return Result;
    }

    public String getRptNo() {
        return RptNo;
    }

    public String getUnit() {
        return Unit;
    }

    public void setCheckItem(String checkItem) {
        CheckItem = checkItem;
    }

    public void setCheckItemNo(String checkItemNo) {
        CheckItemNo = checkItemNo;
    }

    public void setComValue(String comValue) {
        ComValue = comValue;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setRptNo(String rptNo) {
        RptNo = rptNo;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
