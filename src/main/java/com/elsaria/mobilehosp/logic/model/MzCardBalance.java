/*
 * Carries a card number as text plus a balance and an outstanding amount as doubles; both amounts
 * read 0.0 until they are set.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class MzCardBalance {

    // 就诊卡账户余额
    private double Balance;
    // 就诊卡号
    private String MzCard;
    // 欠费金额
    private double UnChargeSum;

    public MzCardBalance() {

    }

    public double getBalance() {
        return Balance;
    }

    public String getMzCard() {
        return MzCard;
    }

    public double getUnChargeSum() {
        return UnChargeSum;
    }

    /**
     * Doubles are binary floats, so amounts such as 0.1 are not stored exactly, and no rounding is
     * applied here.
     */
    public void setBalance(double balence) {
        Balance = balence;
    }

    public void setMzCard(String mzCard) {
        MzCard = mzCard;
    }

    public void setUnChargeSum(double unChargeSum) {
        UnChargeSum = unChargeSum;
    }

    @Override
    public String toString() {
        // Delegates to the app-wide gson instance, so the printed form is JSON built from this
        // object's fields.
        return ThisApp.gson.toJson(this);
    }

}
