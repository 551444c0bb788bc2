/*
 * Holds a user's entry at one hospital as ten strings (ids, names, phone, creation time, a default
 * flag and the ZyPatNo), plus a list of PatZyRecord objects. Every field has a plain getter and
 * setter. toString renders the object as JSON through the shared ThisApp.gson instance.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.util.List;

public class HospZyPatNo {
    private String CreateDataTime;//创建时间
    private String HospId;//医院ID
    private String HospName;//医院名称
    private String IdCard;
    /**
     * IsDefault is a String rather than a boolean, so callers compare its text. Nothing here
     * limits which values it may hold.
     */
    private String IsDefault;
    private String PatName;//用户姓名
    private String PatPhone;//手机号
    private String UserCardId;
    private String UserId;
    private String ZyPatNo;//住院号

    /**
     * Having no access modifier makes this field package-private, so classes in this package can
     * read or replace it directly, bypassing the setter. It is null until assigned.
     */
    List<PatZyRecord> zyRecordList;




    public String getCreateDataTime() {
        return CreateDataTime;
    }

    public String getHospId() {
        return HospId;
    }

    public String getHospName() {
        return HospName;
    }

    public String getIdCard() {
        return IdCard;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public String getPatName() {
        return PatName;
    }

    public String getPatPhone() {
        return PatPhone;
    }

    public String getUserCardId() {
        return UserCardId;
    }

    public String getUserId() {
        return UserId;
    }

    public String getZyPatNo() {
        return ZyPatNo;
    }

    public List<PatZyRecord> getZyRecordList() {
        return zyRecordList;
    }

    public void setCreateDataTime(String createDataTime) {
        CreateDataTime = createDataTime;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
    }

    public void setHospName(String hospName) {
        HospName = hospName;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public void setPatName(String patName) {
        PatName = patName;
    }

    public void setPatPhone(String patPhone) {
        PatPhone = patPhone;
    }

    public void setUserCardId(String userCardId) {
        UserCardId = userCardId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setZyPatNo(String zyPatNo) {
        ZyPatNo = zyPatNo;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show up through getZyRecordList.
     */
    public void setZyRecordList(List<PatZyRecord> zyRecordList) {
        this.zyRecordList = zyRecordList;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
