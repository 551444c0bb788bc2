/*
 * Holds one payment record (order number, time, hospital, payment type, amount, status as a code
 * and as display text, card, and bank payment number) and passes it between Android components as
 * a Parcelable. The parcel layout is the field order in writeToParcel, which the Parcel
 * constructor reads back in the same sequence. CashSum is the only non-String value. toString
 * renders the record through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsaria.mobilehosp.app.ThisApp;

public class RechargeRecord implements Parcelable {

    // 银行卡缴费记录

    private String OrderNo; // 订单编号
    private String CashTime; // 时间
    private String HospName; // 医院名
    private String CardType; // 缴费类型
    private double CashSum; // 金额
    /**
     * Status is held twice, as CashStatus and as display text in CashStatusStr; nothing here
     * derives one from the other, so each must be set on its own.
     */
    private String CashStatus; // 缴费状态
    private String CashStatusStr; // 缴费状态字符串
    private String ZyMzCard; // 卡

    private String BankPayNo; // 银行卡号码


    public RechargeRecord() {
    }

    public String getBankPayNo() {
        return BankPayNo;
    }

    public String getCardType() {
        return CardType;
    }


    public String getCashStatus() {
        return CashStatus;
    }

    public String getCashStatusStr() {
        return CashStatusStr;
    }

    public double getCashSum() {
        return CashSum;
    }

    public String getCashTime() {
        return CashTime;
    }

    public String getHospName() {
        return HospName;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getZyMzCard() {
        return ZyMzCard;
    }

    public void setBankPayNo(String bankPayNo) {
        BankPayNo = bankPayNo;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public void setCashStatus(String cashStatus) {
        CashStatus = cashStatus;
    }

    public void setCashStatusStr(String cashStatusStr) {
        CashStatusStr = cashStatusStr;
    }

    public void setCashSum(double cashSum) {
        CashSum = cashSum;
    }

    public void setCashTime(String cashTime) {
        CashTime = cashTime;
    }

    public void setHospName(String hospName) {
        HospName = hospName;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setZyMzCard(String zyMzCard) {
        ZyMzCard = zyMzCard;
    }

    @Override
    public String toString() {
        // The JSON includes BankPayNo and every other field, so the text carries the full record.
        return ThisApp.gson.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel layout; the constructor reads the same nine values in this
        // order, with CashSum as the fifth value and the only double.
        dest.writeString(this.OrderNo);
        dest.writeString(this.CashTime);
        dest.writeString(this.HospName);
        dest.writeString(this.CardType);
        dest.writeDouble(this.CashSum);
        dest.writeString(this.CashStatus);
        dest.writeString(this.CashStatusStr);
        dest.writeString(this.ZyMzCard);
        dest.writeString(this.BankPayNo);
    }

    /**
     * Called through CREATOR. Reading in any other order would put strings into the wrong fields
     * without any error, since eight of the nine fields share the String type.
     */
    protected RechargeRecord(Parcel in) {
        this.OrderNo = in.readString();
        this.CashTime = in.readString();
        this.HospName = in.readString();
        this.CardType = in.readString();
        this.CashSum = in.readDouble();
        this.CashStatus = in.readString();
        this.CashStatusStr = in.readString();
        this.ZyMzCard = in.readString();
        this.BankPayNo = in.readString();
    }

    /**
     * Required by the Parcelable contract under exactly this name; newArray only allocates,
     * leaving each slot null.
     */
    public static final Parcelable.Creator<RechargeRecord> CREATOR = new Parcelable.Creator<RechargeRecord>() {
        @Override
        public RechargeRecord createFromParcel(Parcel source) {
            return new RechargeRecord(source);
        }

        @Override
        public RechargeRecord[] newArray(int size) {
            return new RechargeRecord[size];
        }
    };
}
