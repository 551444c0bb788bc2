/*
 * Serializable data holder for one doctor's clinic session: the date, time and AmOrPm slot, the
 * department and hospital it belongs to, and the doctor's id, code, name, sex, title, post, type,
 * head image and two registration amounts. It has only private fields with a getter and setter
 * each, no constructor beyond the default, and no checks, so any field stays null until it is set.
 * Implementing Serializable lets an instance go through Java serialization as a whole; that works
 * because every field is a String.
 */
package com.elsaria.mobilehosp.logic.model;

import java.io.Serializable;

public class TeamInfo implements Serializable {
    /**
     * Kept as free text; no set of allowed values is enforced here.
     */
    private String AmOrPm;
    private String ClinDate;
    private String ClinTime;
    private String DeptId;
    private String DeptName;
    private String DoctCode;
    private String DoctDrstr;
    /**
     * Holds whatever text the source gave for the doctor's head image; no loading or format check
     * happens in this class.
     */
    private String DoctHeadImg;
    private String DoctId;
    private String DoctName;
    private String DoctPost;
    /**
     * Both registration amounts are strings, so a caller that adds or compares them must parse
     * them first and deal with a null or non-numeric value itself.
     */
    private String DoctRegChgPaySum;
    private String DoctRegChgSum;
    private String DoctSex;
    private String DoctTitle;
    private String DoctType;
    private String DoctWorkDrstr;
    private String HospId;
    private String HospName;

    public String getAmOrPm() {
        return AmOrPm;
    }

    public String getClinDate() {
        return ClinDate;
    }

    public String getClinTime() {
        return ClinTime;
    }

    public String getDeptId() {
        return DeptId;
    }

    public String getDeptName() {
        return DeptName;
    }

    public String getDoctCode() {
        return DoctCode;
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

    public String getDoctPost() {
        return DoctPost;
    }

    public String getDoctRegChgPaySum() {
        return DoctRegChgPaySum;
    }

    public String getDoctRegChgSum() {
        return DoctRegChgSum;
    }

    public String getDoctSex() {
        return DoctSex;
    }

    public String getDoctTitle() {
        return DoctTitle;
    }

    public String getDoctType() {
        return DoctType;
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

    public void setAmOrPm(String amOrPm) {
        AmOrPm = amOrPm;
    }

    public void setClinDate(String clinDate) {
        ClinDate = clinDate;
    }

    public void setClinTime(String clinTime) {
        ClinTime = clinTime;
    }

    public void setDeptId(String deptId) {
        DeptId = deptId;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public void setDoctCode(String doctCode) {
        DoctCode = doctCode;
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

    public void setDoctPost(String doctPost) {
        DoctPost = doctPost;
    }

    public void setDoctRegChgPaySum(String doctRegChgPaySum) {
        DoctRegChgPaySum = doctRegChgPaySum;
    }

    public void setDoctRegChgSum(String doctRegChgSum) {
        DoctRegChgSum = doctRegChgSum;
    }

    public void setDoctSex(String doctSex) {
        DoctSex = doctSex;
    }

    public void setDoctTitle(String doctTitle) {
        DoctTitle = doctTitle;
    }

    public void setDoctType(String doctType) {
        DoctType = doctType;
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
}
