/*
 * Holds one doctor's profile (identity, title, descriptions, hospital, department, online flag and
 * clinical years) and can be written to an Android Parcel and rebuilt from one. writeToParcel
 * writes the twelve strings and then the int in a fixed order. The Parcel constructor reads them
 * back in that same order, and CREATOR is how Android reaches that constructor. toString prints
 * the object as JSON through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsaria.mobilehosp.app.ThisApp;

public class MyDoctorModel implements Parcelable {

    private String DoctId;
    private String DoctName;
    private String DoctSex;
    private String DoctTitle;
    private String DoctHeadImg;
    private String DoctDrstr;
    private String DoctWorkDrstr;
    private String HospId;
    private String HospName;
    private String DeptId;
    private String DeptName;
    private String IsOnline;
    /**
     * This is the only non-String field. It is 0 whenever no value has been set, which cannot be
     * told apart from a real zero.
     */
    private int ClinicalYear;

    public int getClinicalYear() {
        return ClinicalYear;
    }

    public String getDeptId() {
        return DeptId;
    }

    public String getDeptName() {
        return DeptName;
    }

    public String getDoctDrstr() {
        return DoctDrstr;
    }

    public String getDoctHeadImg() {
        return DoctHeadImg;
    }

    public String getDoctId() {
        return DoctId;
    }

    public String getDoctName() {
        return DoctName;
    }

    public String getDoctSex() {
        return DoctSex;
    }

    public String getDoctTitle() {
        return DoctTitle;
    }

    public String getDoctWorkDrstr() {
        return DoctWorkDrstr;
    }

    public String getHospId() {
        return HospId;
    }

    public String getHospName() {
        return HospName;
    }

    public String getIsOnline() {
        return IsOnline;
    }

    public void setClinicalYear(int clinicalYear) {
        ClinicalYear = clinicalYear;
    }

    public void setDeptId(String deptId) {
        DeptId = deptId;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public void setDoctDrstr(String doctDrstr) {
        DoctDrstr = doctDrstr;
    }

    public void setDoctHeadImg(String doctHeadImg) {
        DoctHeadImg = doctHeadImg;
    }

    public void setDoctId(String doctId) {
        DoctId = doctId;
    }

    public void setDoctName(String doctName) {
        DoctName = doctName;
    }

    public void setDoctSex(String doctSex) {
        DoctSex = doctSex;
    }

    public void setDoctTitle(String doctTitle) {
        DoctTitle = doctTitle;
    }

    public void setDoctWorkDrstr(String doctWorkDrstr) {
        DoctWorkDrstr = doctWorkDrstr;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
    }

    public void setHospName(String hospName) {
        HospName = hospName;
    }

    public void setIsOnline(String isOnline) {
        IsOnline = isOnline;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }


    /**
     * Returns 0 because the parcel holds only strings and an int, with no file descriptors that
     * would call for CONTENTS_FILE_DESCRIPTOR.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The write order is a contract with the Parcel constructor. A Parcel carries no field names,
     * so swapping two writes, or adding a field to only one side, makes every later read land in
     * the wrong field. writeString accepts null, and readString gives it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(DoctId);
        dest.writeString(DoctName);
        dest.writeString(DoctSex);
        dest.writeString(DoctTitle);
        dest.writeString(DoctHeadImg);
        dest.writeString(DoctDrstr);
        dest.writeString(DoctWorkDrstr);
        dest.writeString(HospId);
        dest.writeString(HospName);
        dest.writeString(DeptId);
        dest.writeString(DeptName);
        dest.writeString(IsOnline);
        dest.writeInt(ClinicalYear);

    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * empty one is what keeps new MyDoctorModel() available. All its fields start null and
     * ClinicalYear starts at 0.
     */
    public MyDoctorModel() {}

    /**
     * Reads in exactly the order writeToParcel writes: twelve strings from DoctId to IsOnline,
     * then the int ClinicalYear last.
     */
    protected MyDoctorModel(Parcel in) {
        DoctId = in.readString();
        DoctName = in.readString();
        DoctSex = in.readString();
        DoctTitle = in.readString();
        DoctHeadImg = in.readString();
        DoctDrstr = in.readString();
        DoctWorkDrstr = in.readString();
        HospId = in.readString();
        HospName = in.readString();
        DeptId = in.readString();
        DeptName = in.readString();
        IsOnline = in.readString();
        ClinicalYear = in.readInt();
    }

    /**
     * Android looks this up by the name CREATOR when unparcelling. newArray returns an array of
     * the requested size whose slots are all null.
     */
    public static final Creator<MyDoctorModel> CREATOR = new Creator<MyDoctorModel>() {
        @Override
        public MyDoctorModel createFromParcel(Parcel in) {
            return new MyDoctorModel(in);
        }

        @Override
        public MyDoctorModel[] newArray(int size) {
            return new MyDoctorModel[size];
        }
    };
}
