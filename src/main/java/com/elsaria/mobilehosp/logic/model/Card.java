/*
 * Represents one patient card with ids, card numbers, patient name and phone, default flag,
 * creation time and hospital fields, as a mutable bean. Every field starts as an empty String.
 * Setters replace values without checks, and toString gives JSON through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 就诊卡对象
 */
public class Card {

    /**
     * Each field starts as an empty String rather than null, so a Card built with the no-arg
     * constructor returns "" from every getter; a setter can still store null, after which the
     * getter returns null.
     */
    private String UserCardId = "";
    private String UserId = "";
    private String HospId = "";
    private String MzCard = "";
    private String IDCard = "";
    private String SocCard = "";
    private String MzNo = "";
    private String PatName = "";
    private String PatPhone = "";
    private String IsDefault = "";
    private String CreateDataTime = "";
    private String HospName = "";

    /**
     * Leaves every field at its empty-String initial value.
     */
    public Card() {
    }

    public String getCreateDataTime() {
        return this.CreateDataTime;
    }

    public void setCreateDataTime(String CreateDataTime) {
        this.CreateDataTime = CreateDataTime;
    }

    public String getHospId() {
        return this.HospId;
    }

    public void setHospId(String HospId) {
        this.HospId = HospId;
    }

    public String getHospName() {
        return this.HospName;
    }

    public void setHospName(String HospName) {
        this.HospName = HospName;
    }

    public String getIDCard() {
        return this.IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getIsDefault() {
        return this.IsDefault;
    }

    public void setIsDefault(String IsDefault) {
        this.IsDefault = IsDefault;
    }

    public String getMzCard() {
        return this.MzCard;
    }

    public void setMzCard(String MzCard) {
        this.MzCard = MzCard;
    }

    public String getMzNo() {
        return this.MzNo;
    }

    public void setMzNo(String MzNo) {
        this.MzNo = MzNo;
    }

    public String getPatName() {
        return this.PatName;
    }

    public void setPatName(String PatName) {
        this.PatName = PatName;
    }

    public String getPatPhone() {
        return this.PatPhone;
    }

    public void setPatPhone(String PatPhone) {
        this.PatPhone = PatPhone;
    }

    public String getSocCard() {
        return this.SocCard;
    }

    public void setSocCard(String SocCard) {
        this.SocCard = SocCard;
    }

    public String getUserCardId() {
        return this.UserCardId;
    }

    public void setUserCardId(String UserCardId) {
        this.UserCardId = UserCardId;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    @Override
    public String toString() {
        // Serializes the current values, so fields never set appear as empty strings rather than
        // being null.
        return ThisApp.gson.toJson(this);
    }
}
