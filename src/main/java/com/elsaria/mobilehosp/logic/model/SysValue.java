/*
 * Plain data holder for one keyed system setting: an ID, a key, a display name and a value, plus
 * who created and last modified it and when. Every field is public and also has a getter and
 * setter, so callers can use either. The full constructor fills all ten fields at once, while the
 * empty one leaves them all null. All values, dates included, are kept as strings, so parsing and
 * checking them is left to whoever reads them.
 */
package com.elsaria.mobilehosp.logic.model;

public class SysValue {
    public String ID;
    public String SysKey;
    public String SysName;
    /**
     * The field has the same name as the class. Inside this class, the bare name SysValue in an
     * expression (as in toString) means this field, while in a type position it still means the
     * class.
     */
    public String SysValue;
    public String CreateUserId;
    public String CreateUserName;
    public String CreateDate;
    public String ModifyUserId;
    public String ModifyUserName;
    public String ModifyDate;

    public SysValue() {
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public String getID() {
        return ID;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getModifyUserId() {
        return ModifyUserId;
    }

    public String getModifyUserName() {
        return ModifyUserName;
    }

    public String getSysKey() {
        return SysKey;
    }

    public String getSysName() {
        return SysName;
    }

    public String getSysValue() {
        return SysValue;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    /**
     * The parameter has the same name as the field, so this. is needed here; the other setters can
     * assign bare field names because their parameters differ in case.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setModifyUserId(String modifyUserId) {
        ModifyUserId = modifyUserId;
    }

    public void setModifyUserName(String modifyUserName) {
        ModifyUserName = modifyUserName;
    }

    public void setSysKey(String sysKey) {
        SysKey = sysKey;
    }

    public void setSysName(String sysName) {
        SysName = sysName;
    }

    public void setSysValue(String sysValue) {
        SysValue = sysValue;
    }

    @Override
    public String toString() {
        return "SysValue{" +
                "ID='" + ID + '\'' +
                ", SysKey='" + SysKey + '\'' +
                ", SysName='" + SysName + '\'' +
                ", SysValue='" + SysValue + '\'' +
                ", CreateUserId='" + CreateUserId + '\'' +
                ", CreateUserName='" + CreateUserName + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", ModifyUserId='" + ModifyUserId + '\'' +
                ", ModifyUserName='" + ModifyUserName + '\'' +
                ", ModifyDate='" + ModifyDate + '\'' +
                '}';
    }

    /**
     * Arguments follow the order of the field declarations; swapping two of them still compiles,
     * because all ten are strings.
     */
    public SysValue(String ID, String sysKey, String sysName, String sysValue, String createUserId, String createUserName, String createDate, String modifyUserId, String modifyUserName, String modifyDate) {
        this.ID = ID;
        SysKey = sysKey;
        SysName = sysName;
        SysValue = sysValue;
        CreateUserId = createUserId;
        CreateUserName = createUserName;
        CreateDate = createDate;
        ModifyUserId = modifyUserId;
        ModifyUserName = modifyUserName;
        ModifyDate = modifyDate;
    }
}
