/*
 * Stores one card BIN lookup result, made up of bank and card names, codes, account type and card
 * number length, as a mutable bean. toString shows the fields as JSON through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 银行卡信息BIN
 */
public class BinModel {

    /**
     * AccountType and CardNumberLength are primitive ints, so an unset value reads as 0 rather
     * than null; 0 cannot be told apart from a real zero.
     */
    private int AccountType;
    private String BankCardBin;
    private String BankCardName;
    private String BankCode;
    private String BankName;
    private int CardNumberLength;
    private String ID;

    public int getAccountType() {
        return this.AccountType;
    }

    public void setAccountType(int AccountType) {
        this.AccountType = AccountType;
    }

    public String getBankCardBin() {
        return this.BankCardBin;
    }

    public void setBankCardBin(String BankCardBin) {
        this.BankCardBin = BankCardBin;
    }

    public String getBankCardName() {
        return this.BankCardName;
    }

    public void setBankCardName(String BankCardName) {
        this.BankCardName = BankCardName;
    }

    public String getBankCode() {
        return this.BankCode;
    }

    public void setBankCode(String BankCode) {
        this.BankCode = BankCode;
    }

    public String getBankName() {
        return this.BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public int getCardNumberLength() {
        return this.CardNumberLength;
    }

    public void setCardNumberLength(int CardNumberLength) {
        this.CardNumberLength = CardNumberLength;
    }

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    @Override
    public String toString() {
        // Builds the JSON string with the static ThisApp.gson instance.
        return ThisApp.gson.toJson(this);
    }
}
