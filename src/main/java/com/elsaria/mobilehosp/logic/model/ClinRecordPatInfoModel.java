/*
 * Carries patient details for one visit record: visit time, diagnosis text, doctor, hospital id
 * and name, and patient name. It is a mutable bean whose toString gives JSON through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 查看我的就诊记录患者信息
 */
public class ClinRecordPatInfoModel {

    /**
     * ClinDateTime is kept as raw text and never parsed, so any date comparison or formatting has
     * to parse it first and handle null.
     */
    private String ClinDateTime;
    private String DiagDestr;
    private String DoctName;
    private String HospId;
    private String HospName;
    private String PatName;

    public String getClinDateTime() {
        return this.ClinDateTime;
    }

    public void setClinDateTime(String ClinDateTime) {
        this.ClinDateTime = ClinDateTime;
    }

    public String getDiagDestr() {
        return this.DiagDestr;
    }

    public void setDiagDestr(String DiagDestr) {
        this.DiagDestr = DiagDestr;
    }

    public String getDoctName() {
        return this.DoctName;
    }

    public void setDoctName(String DoctName) {
        this.DoctName = DoctName;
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

    public String getPatName() {
        return this.PatName;
    }

    public void setPatName(String PatName) {
        this.PatName = PatName;
    }

    @Override
    public String toString() {
        // Builds the JSON text through ThisApp.gson.
        return ThisApp.gson.toJson(this);
    }
}
