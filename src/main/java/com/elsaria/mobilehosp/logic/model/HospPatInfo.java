/*
 * Holds one patient's details at a hospital as ten string fields with getters and setters.
 * Instances can go through Java serialization and print as JSON through the shared ThisApp.gson
 * instance, so one object can be both passed along and logged as text.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String. Adding a field of a non-serializable
 * type would make serializing an instance throw NotSerializableException.
 */
public class HospPatInfo implements Serializable {
    private String Address;
    private String BirthDay;
    private String CardId;
    private String HospId;
    private String MzCard;
    private String PatName;
    private String PatNo;
    private String PatPhone;
    private String Sex;
    /**
     * Unlike the other fields, this one starts lower-case, so anything that maps by field name
     * sees it as doctId, not DoctId.
     */
    private String doctId;

    public String getAddress() {
        return Address;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public String getCardId() {
        return CardId;
    }

    public String getDoctId() {
        return doctId;
    }

    public String getHospId() {
        return HospId;
    }

    public String getMzCard() {
        return MzCard;
    }

    public String getPatName() {
        return PatName;
    }

    public String getPatNo() {
        return PatNo;
    }

    public String getPatPhone() {
        return PatPhone;
    }

    public String getSex() {
        return Sex;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public void setDoctId(String doctId) {
        // The this. prefix is required because the parameter has the same name as the field;
        // without it the line would only assign the parameter to itself.
        this.doctId = doctId;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
    }

    public void setMzCard(String mzCard) {
        MzCard = mzCard;
    }

    public void setPatName(String patName) {
        PatName = patName;
    }

    public void setPatNo(String patNo) {
        PatNo = patNo;
    }

    public void setPatPhone(String patPhone) {
        PatPhone = patPhone;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
