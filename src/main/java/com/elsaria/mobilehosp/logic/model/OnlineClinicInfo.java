/*
 * Holds one online consultation record as seventeen String fields covering the patient,
 * department, doctor, status, timing, medical histories, card number and images. Callers fill it
 * through the setters and read it back through the getters. It can pass between Android components
 * as a Parcelable: writeToParcel flattens every field in a fixed sequence, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence. toString
 * renders the whole object as JSON through the shared ThisApp.gson instance instead of building
 * text by hand.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsaria.mobilehosp.app.ThisApp;

public class OnlineClinicInfo implements Parcelable {

    private String BookId;//就诊ID
    private String PatName;//就诊人姓名
    private String PatBirthday;//出生日期
    private String PatSex;//就诊人性别
    private String DeptName;//科室名称
    private String DoctName;//就诊医生姓名
    private String ClinStatus;//就诊状态
    private String ClinDate;//就诊创建日期
    private String ClinTime;//就诊创建时间
    private String DiagName;//门诊诊断
    private String PastHistory;//既往史
    private String FamilyHistory;//家族史
    private String AllergicHistory;//过敏史
    private String PersonHistory;//个人史
    private String AmOrPm;//上午或下午
    private String MzCard;//门诊卡号
    private String ImageList;//图片

    /**
     * Leaves every field null. Values arrive only through the setters, so a getter called before
     * its setter returns null.
     */
    public OnlineClinicInfo() {
    }


    public String getAllergicHistory() {
        return AllergicHistory;
    }

    public String getAmOrPm() {
        return AmOrPm;
    }

    public String getBookId() {
        return BookId;
    }

    public String getClinDate() {
        return ClinDate;
    }

    public String getClinStatus() {
        return ClinStatus;
    }

    public String getClinTime() {
        return ClinTime;
    }

    public String getDeptName() {
        return DeptName;
    }

    public String getDiagName() {
        return DiagName;
    }

    public String getDoctName() {
        return DoctName;
    }

    public String getFamilyHistory() {
        return FamilyHistory;
    }

    public String getImageList() {
        return ImageList;
    }

    public String getMzCard() {
        return MzCard;
    }

    public String getPastHistory() {
        return PastHistory;
    }

    public String getPatBirthday() {
        return PatBirthday;
    }

    public String getPatName() {
        return PatName;
    }

    public String getPatSex() {
        return PatSex;
    }

    public String getPersonHistory() {
        return PersonHistory;
    }

    public void setAllergicHistory(String allergicHistory) {
        AllergicHistory = allergicHistory;
    }

    public void setAmOrPm(String amOrPm) {
        AmOrPm = amOrPm;
    }

    public void setBookId(String bookId) {
        BookId = bookId;
    }

    public void setClinDate(String clinDate) {
        ClinDate = clinDate;
    }

    public void setClinStatus(String clinStatus) {
        ClinStatus = clinStatus;
    }

    public void setClinTime(String clinTime) {
        ClinTime = clinTime;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public void setDiagName(String diagName) {
        DiagName = diagName;
    }

    public void setDoctName(String doctName) {
        DoctName = doctName;
    }

    public void setFamilyHistory(String familyHistory) {
        FamilyHistory = familyHistory;
    }

    public void setImageList(String imageList) {
        ImageList = imageList;
    }

    public void setMzCard(String mzCard) {
        MzCard = mzCard;
    }

    public void setPastHistory(String pastHistory) {
        PastHistory = pastHistory;
    }

    public void setPatBirthday(String patBirthday) {
        PatBirthday = patBirthday;
    }

    public void setPatName(String patName) {
        PatName = patName;
    }

    public void setPatSex(String patSex) {
        PatSex = patSex;
    }

    public void setPersonHistory(String personHistory) {
        PersonHistory = personHistory;
    }

    @Override
    public String toString() {
        // Gson reads the fields reflectively, so this method needs no edit when fields are added
        // or renamed.
        return ThisApp.gson.toJson(this);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling.
     * createFromParcel defers to the protected constructor, and newArray only allocates a
     * null-filled array of the requested length.
     */
    public static final Creator<OnlineClinicInfo> CREATOR = new Creator<OnlineClinicInfo>() {
        @Override
        public OnlineClinicInfo createFromParcel(Parcel in) {
            return new OnlineClinicInfo(in);
        }

        @Override
        public OnlineClinicInfo[] newArray(int size) {
            return new OnlineClinicInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors, which holds here since only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all seventeen fields as strings, and this sequence is the wire format that the
        // Parcel constructor must read in exactly. writeString accepts null, so unset fields
        // survive the round trip as null.
        dest.writeString(BookId);
        dest.writeString(PatName);
        dest.writeString(PatBirthday);
        dest.writeString(PatSex);
        dest.writeString(DeptName);
        dest.writeString(DoctName);
        dest.writeString(ClinStatus);
        dest.writeString(ClinDate);
        dest.writeString(ClinTime);
        dest.writeString(DiagName);
        dest.writeString(PastHistory);
        dest.writeString(FamilyHistory);
        dest.writeString(AllergicHistory);
        dest.writeString(PersonHistory);
        dest.writeString(AmOrPm);
        dest.writeString(MzCard);
        dest.writeString(ImageList);
    }

    protected OnlineClinicInfo(Parcel in) {
        // A Parcel carries no field names, so the reads depend purely on position. If the PatName
        // and PatBirthday reads were swapped, the birthday would land in the name and the name in
        // the birthday, with no error raised.
        BookId = in.readString();
        PatName = in.readString();
        PatBirthday = in.readString();
        PatSex = in.readString();
        DeptName = in.readString();
        DoctName = in.readString();
        ClinStatus = in.readString();
        ClinDate = in.readString();
        ClinTime = in.readString();
        DiagName = in.readString();
        PastHistory = in.readString();
        FamilyHistory = in.readString();
        AllergicHistory = in.readString();
        PersonHistory = in.readString();
        AmOrPm = in.readString();
        MzCard = in.readString();
        ImageList = in.readString();
    }
}
