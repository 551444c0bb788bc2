/*
 * Holds one prescription (user and hospital, order and prescription numbers, date, doctor, total
 * and type) together with its drug lines, and carries it across Android components as a
 * Parcelable. writeToParcel and the Parcel constructor mirror each other field by field and end
 * with the nested list of PrstrDrugModel, which depends on that class being parcelable itself.
 * toString renders the whole object, drug lines included, through the shared ThisApp.gson
 * instance.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsaria.mobilehosp.app.ThisApp;

import java.util.ArrayList;

public class PrstrModel implements Parcelable {
    private String UserId; // 用户ID
    private String HospId; // 医院ID

    public String getChildOrderNumber() {
        return ChildOrderNumber;
    }

    public void setChildOrderNumber(String childOrderNumber) {
        ChildOrderNumber = childOrderNumber;
    }

    private String ChildOrderNumber; // 订单号
    private String HospName; // 医院名称
    private String PrstrNo; // 处方编号

    public String getDoctName() {
        return DoctName;
    }

    public void setDoctName(String doctName) {
        DoctName = doctName;
    }

    private String PrstrDate; // 处方日期
    private String DoctName; // 医生姓名

    /**
     * PrstrSum is stored as given and is not recomputed from the drug lines' DrugSum values.
     */
    private double PrstrSum; // 处方总金额
    private String PrsctrType; // 处方类型

    /**
     * Null on an object built with the no-argument constructor until setList is called; an object
     * built from a parcel always gets a list.
     */
    private java.util.List<PrstrDrugModel> List;

    public PrstrModel() {
    }

    public String getHospId() {
        return HospId;
    }

    public String getHospName() {
        return HospName;
    }

    public java.util.List<PrstrDrugModel> getList() {
        return List;
    }

    public String getPrsctrType() {
        return PrsctrType;
    }

    public String getPrstrDate() {
        return PrstrDate;
    }

    public String getPrstrNo() {
        return PrstrNo;
    }

    public double getPrstrSum() {
        return PrstrSum;
    }

    public String getUserId() {
        return UserId;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
    }

    public void setHospName(String hospName) {
        HospName = hospName;
    }

    public void setList(java.util.List<PrstrDrugModel> list) {
        List = list;
    }

    public void setPrsctrType(String prsctrType) {
        PrsctrType = prsctrType;
    }

    public void setPrstrDate(String prstrDate) {
        PrstrDate = prstrDate;
    }

    public void setPrstrNo(String prstrNo) {
        PrstrNo = prstrNo;
    }

    public void setPrstrSum(double prstrSum) {
        PrstrSum = prstrSum;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    @Override
    public String toString() {
        // Output follows the configuration of the shared ThisApp.gson instance and includes the
        // nested drug list.
        return ThisApp.gson.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout and must match the constructor: nine scalar fields
        // first, then the list last.
        dest.writeString(this.UserId);
        dest.writeString(this.HospId);
        dest.writeString(this.ChildOrderNumber);
        dest.writeString(this.HospName);
        dest.writeString(this.PrstrNo);
        dest.writeString(this.PrstrDate);
        dest.writeString(this.DoctName);
        dest.writeDouble(this.PrstrSum);
        dest.writeString(this.PrsctrType);
        // Each drug line is written as a parcelable value; reading it back needs PrstrDrugModel's
        // class loader, which the constructor supplies.
        dest.writeList(this.List);
    }

    protected PrstrModel(Parcel in) {
        this.UserId = in.readString();
        this.HospId = in.readString();
        this.ChildOrderNumber = in.readString();
        this.HospName = in.readString();
        this.PrstrNo = in.readString();
        this.PrstrDate = in.readString();
        this.DoctName = in.readString();
        this.PrstrSum = in.readDouble();
        this.PrsctrType = in.readString();
        // A fresh ArrayList is created first because readList appends into an existing list rather
        // than returning a new one.
        this.List = new ArrayList<PrstrDrugModel>();
        in.readList(this.List, PrstrDrugModel.class.getClassLoader());
    }

    /**
     * Framework entry point for unparcelling; Parcelable requires the field name CREATOR.
     */
    public static final Parcelable.Creator<PrstrModel> CREATOR = new Parcelable.Creator<PrstrModel>() {
        @Override
        public PrstrModel createFromParcel(Parcel source) {
            return new PrstrModel(source);
        }

        @Override
        public PrstrModel[] newArray(int size) {
            return new PrstrModel[size];
        }
    };
}
