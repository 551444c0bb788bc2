/*
 * Describes one appointment tied to a brochure: hospital, department, doctor, date and half-day
 * slot, booked count, booking date and phone. It is a mutable bean and also a Parcelable.
 * writeToParcel writes thirteen Strings and one int, and the protected Parcel constructor reads
 * them back in exactly that sequence. CREATOR connects the framework to that constructor, and
 * toString renders the state as JSON.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 电子宣传册预约信息对象
 */
public class CampaignYz implements Parcelable {


    /**
     * createFromParcel passes the Parcel to the protected constructor, and newArray returns an
     * array of nulls for the framework to fill.
     */
    public static final Creator<CampaignYz> CREATOR = new Creator<CampaignYz>() {
        @Override
        public CampaignYz createFromParcel(Parcel source) {
            return new CampaignYz(source);
        }

        @Override
        public CampaignYz[] newArray(int size) {
            return new CampaignYz[size];
        }
    };
    private String HospId;
    private String HospName;
    private String DeptCode;
    private String DeptName;
    private String DoctId;
    private String DoctName;
    private String PostName;
    private String DoctUrl;
    private String DoctDrstr;
    private String YZDate;
    private String AmOrPm;
    /**
     * The only primitive field; it defaults to 0 and goes through writeInt and readInt, while the
     * other fields are nullable Strings.
     */
    private int YZBookNum;
    private String BookDate;
    private String BookPhone;

    public CampaignYz() {
    }

    public String getAmOrPm() {
        return this.AmOrPm;
    }

    public void setAmOrPm(String AmOrPm) {
        this.AmOrPm = AmOrPm;
    }

    public String getBookDate() {
        return this.BookDate;
    }

    public void setBookDate(String BookDate) {
        this.BookDate = BookDate;
    }

    public String getBookPhone() {
        return this.BookPhone;
    }

    public void setBookPhone(String BookPhone) {
        this.BookPhone = BookPhone;
    }

    public String getDeptCode() {
        return this.DeptCode;
    }

    public void setDeptCode(String DeptCode) {
        this.DeptCode = DeptCode;
    }

    public String getDeptName() {
        return this.DeptName;
    }

    public void setDeptName(String DeptName) {
        this.DeptName = DeptName;
    }

    public String getDoctDrstr() {
        return this.DoctDrstr;
    }

    public void setDoctDrstr(String DoctDrstr) {
        this.DoctDrstr = DoctDrstr;
    }

    public String getDoctId() {
        return this.DoctId;
    }

    public void setDoctId(String DoctId) {
        this.DoctId = DoctId;
    }

    public String getDoctName() {
        return this.DoctName;
    }

    public void setDoctName(String DoctName) {
        this.DoctName = DoctName;
    }

    public String getDoctUrl() {
        return this.DoctUrl;
    }

    public void setDoctUrl(String DoctUrl) {
        this.DoctUrl = DoctUrl;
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

    public String getPostName() {
        return this.PostName;
    }

    public void setPostName(String PostName) {
        this.PostName = PostName;
    }

    public int getYZBookNum() {
        return this.YZBookNum;
    }

    public void setYZBookNum(int YZBookNum) {
        this.YZBookNum = YZBookNum;
    }

    public String getYZDate() {
        return this.YZDate;
    }

    public void setYZDate(String YZDate) {
        this.YZDate = YZDate;
    }

    @Override
    public String toString() {
        // Converts the fields to JSON through the static ThisApp.gson instance.
        return ThisApp.gson.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are stored by position, so this sequence is the wire format; adding a field means
        // adding the write and the matching read at the same position in both methods, or every
        // later value is read into the wrong field.
        dest.writeString(this.HospId);
        dest.writeString(this.HospName);
        dest.writeString(this.DeptCode);
        dest.writeString(this.DeptName);
        dest.writeString(this.DoctId);
        dest.writeString(this.DoctName);
        dest.writeString(this.PostName);
        dest.writeString(this.DoctUrl);
        dest.writeString(this.DoctDrstr);
        dest.writeString(this.YZDate);
        dest.writeString(this.AmOrPm);
        // writeInt here pairs with readInt at the same position in the constructor; switching
        // either to a String call would desynchronise the stream from this point on.
        dest.writeInt(this.YZBookNum);
        dest.writeString(this.BookDate);
        dest.writeString(this.BookPhone);
    }

    /**
     * Protected because only CREATOR and subclasses should rebuild an instance from a Parcel;
     * application code uses the public no-arg constructor.
     */
    protected CampaignYz(Parcel in) {
        this.HospId = in.readString();
        this.HospName = in.readString();
        this.DeptCode = in.readString();
        this.DeptName = in.readString();
        this.DoctId = in.readString();
        this.DoctName = in.readString();
        this.PostName = in.readString();
        this.DoctUrl = in.readString();
        this.DoctDrstr = in.readString();
        this.YZDate = in.readString();
        this.AmOrPm = in.readString();
        // Reads the twelfth value as an int, matching the writeInt in writeToParcel.
        this.YZBookNum = in.readInt();
        this.BookDate = in.readString();
        this.BookPhone = in.readString();
    }
}
