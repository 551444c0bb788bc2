/*
 * Holds one bank card record, including holder, certificate and phone fields, as a mutable bean.
 * Setters store values as given without checks, and toString turns the current field values into
 * JSON through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 银行卡
 */
public class BankCard {

    private String BCardId;
    private String BankName;
    private String BankNo;
    private String CardName;
    private String CardNo;
    private String CardPhone;
    private String CertNo;
    private String CertType;
    private String Mac;
    /**
     * The only non-String field; as a boxed Integer it is null until set, so code that unboxes it
     * for sorting or arithmetic must handle null.
     */
    private Integer SortCode;
    private String TracNo;
    private String UserId;
    private String UserName;
    private String UserPhone;

    /**
     * Each getter returns the stored reference as is and each setter replaces it with no trimming,
     * format check or null check; any validation has to happen before a setter is called.
     */
    public String getBCardId() {
        return this.BCardId;
    }

    public void setBCardId(String BCardId) {
        this.BCardId = BCardId;
    }

    public String getBankName() {
        return this.BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBankNo() {
        return this.BankNo;
    }

    public void setBankNo(String BankNo) {
        this.BankNo = BankNo;
    }

    public String getCardName() {
        return this.CardName;
    }

    public void setCardName(String CardName) {
        this.CardName = CardName;
    }

    public String getCardNo() {
        return this.CardNo;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public String getCardPhone() {
        return this.CardPhone;
    }

    public void setCardPhone(String CardPhone) {
        this.CardPhone = CardPhone;
    }

    public String getCertNo() {
        return this.CertNo;
    }

    public void setCertNo(String CertNo) {
        this.CertNo = CertNo;
    }

    public String getCertType() {
        return this.CertType;
    }

    public void setCertType(String CertType) {
        this.CertType = CertType;
    }

    public String getMac() {
        return this.Mac;
    }

    public void setMac(String Mac) {
        this.Mac = Mac;
    }

    public Integer getSortCode() {
        return this.SortCode;
    }

    public void setSortCode(Integer SortCode) {
        this.SortCode = SortCode;
    }

    public String getTracNo() {
        return this.TracNo;
    }

    public void setTracNo(String TracNo) {
        this.TracNo = TracNo;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserPhone() {
        return this.UserPhone;
    }

    public void setUserPhone(String UserPhone) {
        this.UserPhone = UserPhone;
    }

    @Override
    public String toString() {
        // Serializes every field, including CardNo and CertNo, so the returned text holds the full
        // stored values.
        return ThisApp.gson.toJson(this);
    }
}
