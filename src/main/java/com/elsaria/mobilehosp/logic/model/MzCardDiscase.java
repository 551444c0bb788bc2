/*
 * Holds one visit record for a card holder: department and doctor, each as a code plus a display
 * name, the visit count, the registration date and four history texts. All twelve fields are
 * Strings that start as null. They are set one by one through setters with no checks or
 * conversion, and toString renders the whole object as JSON.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class MzCardDiscase {

    // 过敏史
    private String AllergicHistory;
    // 就诊科室
    private String DeptCode;
    // 就诊科室名称
    private String DeptName;
    // 主治医生
    private String DoctCode;
    // 主治医生名称
    private String DoctName;
    // 家族史
    private String FamilyHistory;
    // 就诊卡号
    private String MzCard;
    // 就诊次数
    private String MzTimes;
    // 过去史
    private String PastHistory;
    // 病人名称
    private String PatName;
    // 个人史
    private String PersonHistory;
    // 挂号日期
    private String RegOpDate;

    public String getAllergicHistory() {
        return AllergicHistory;
    }

    public String getDeptCode() {
        return DeptCode;
    }

    public String getDeptName() {
        return DeptName;
    }

    public String getDoctCode() {
        return DoctCode;
    }

    public String getDoctName() {
        return DoctName;
    }

    public String getFamilyHistory() {
        return FamilyHistory;
    }

    public String getMzCard() {
        return MzCard;
    }

    /**
     * The visit count is kept as text, so callers must parse it before any arithmetic; a
     * non-numeric value is not rejected here.
     */
    public String getMzTimes() {
        return MzTimes;
    }

    public String getPastHistory() {
        return PastHistory;
    }

    public String getPatName() {
        return PatName;
    }

    public String getPersonHistory() {
        return PersonHistory;
    }

    /**
     * The registration date is raw text with no enforced format.
     */
    public String getRegOpDate() {
        return RegOpDate;
    }

    public void setAllergicHistory(String allergicHistory) {
        AllergicHistory = allergicHistory;
    }

    public void setDeptCode(String deptCode) {
        DeptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public void setDoctCode(String doctCode) {
        DoctCode = doctCode;
    }

    public void setDoctName(String doctName) {
        DoctName = doctName;
    }

    public void setFamilyHistory(String familyHistory) {
        FamilyHistory = familyHistory;
    }

    public void setMzCard(String mzCard) {
        MzCard = mzCard;
    }

    public void setMzTimes(String mzTimes) {
        MzTimes = mzTimes;
    }

    public void setPastHistory(String pastHistory) {
        PastHistory = pastHistory;
    }

    public void setPatName(String patName) {
        PatName = patName;
    }

    public void setPersonHistory(String personHistory) {
        PersonHistory = personHistory;
    }

    public void setRegOpDate(String regOpDate) {
        RegOpDate = regOpDate;
    }

    @Override
    public String toString() {
        // Produces JSON through the shared gson instance. Fields that are still null may be left
        // out or written as null, depending on how that instance is configured.
        return ThisApp.gson.toJson(this);
    }

}
