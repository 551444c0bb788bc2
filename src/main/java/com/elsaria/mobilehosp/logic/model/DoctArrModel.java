/*
 * Holds one entry tying a clinic date to a hospital, department and doctor, by both identifier and
 * name, together with a charge title, a charge sum and a count. Each field has a getter and
 * setter, and toString emits JSON via ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class DoctArrModel {
    /**
     * ClinDate is kept as text in whatever format it was set with; comparing dates needs parsing
     * first, since text order matches date order only for fixed-width, year-first formats.
     */
    private String ClinDate;
    /**
     * ClinRegChgSum and HaveCount are ints, so they read 0 until set and cannot carry fractional
     * amounts.
     */
    private int ClinRegChgSum;
    private String DeptId;
    private String DeptName;
    private String DoctId;
    private String DoctName;
    /**
     * DoctRegChgTitle is a separate text value; nothing here keeps it in step with ClinRegChgSum.
     */
    private String DoctRegChgTitle;
    private int HaveCount;
    private String HospId;
    private String HospName;

    public String getClinDate() {
        return ClinDate;
    }

    public int getClinRegChgSum() {
        return ClinRegChgSum;
    }

    public String getDeptId() {
        return DeptId;
    }

    public String getDeptName() {
        return DeptName;
    }

    public String getDoctId() {
        return DoctId;
    }

    public String getDoctName() {
        return DoctName;
    }

    public String getDoctRegChgTitle() {
        return DoctRegChgTitle;
    }

    public int getHaveCount() {
        return HaveCount;
    }

    public String getHospId() {
        return HospId;
    }

    public String getHospName() {
        return HospName;
    }

    public void setClinDate(String ClinDate) {
        this.ClinDate = ClinDate;
    }

    public void setClinRegChgSum(int ClinRegChgSum) {
        this.ClinRegChgSum = ClinRegChgSum;
    }

    public void setDeptId(String DeptId) {
        this.DeptId = DeptId;
    }

    public void setDeptName(String DeptName) {
        this.DeptName = DeptName;
    }

    public void setDoctId(String DoctId) {
        this.DoctId = DoctId;
    }

    public void setDoctName(String DoctName) {
        this.DoctName = DoctName;
    }

    public void setDoctRegChgTitle(String DoctRegChgTitle) {
        this.DoctRegChgTitle = DoctRegChgTitle;
    }

    public void setHaveCount(int HaveCount) {
        this.HaveCount = HaveCount;
    }

    public void setHospId(String HospId) {
        this.HospId = HospId;
    }

    public void setHospName(String HospName) {
        this.HospName = HospName;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
