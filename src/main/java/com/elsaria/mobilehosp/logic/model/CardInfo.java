/*
 * Holds card number, patient name, phone and social card fields as a mutable bean with a JSON
 * toString.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 就诊卡信息
 */
public class CardInfo {

    /**
     * Unlike Card, these fields have no initializer, so they start as null and getters return null
     * until a setter runs.
     */
    private String MzCard;
    private String PatName;
    private String PatPhone;
    private String SocCard;

    public CardInfo() {
    }

    public String getMzCard() {
        return this.MzCard;
    }

    public void setMzCard(String MzCard) {
        this.MzCard = MzCard;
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

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
