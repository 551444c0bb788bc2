/*
 * Holds one clinical visit record: the hospital id and name, department, doctor name and post, a
 * description and the visit time, plus MzZyPatId, MzZyTimes and PatInType, all as plain strings.
 * Unlike most classes here, its toString is built by hand rather than through ThisApp.gson. It
 * therefore has to be extended by hand whenever a field is added, or the new field will not appear
 * in the output.
 */
package com.elsaria.mobilehosp.logic.model;

public class MedTraceModel {
    private String ClinDeptName;
    private String ClinDescr;
    private String ClinDoctName;
    private String ClinDoctPost;
    private String ClinTime;
    private String HospId;
    private String HospName;
    private String MzZyPatId;
    /**
     * Stored as text; nothing here parses it as a number, so a caller doing arithmetic must
     * convert it and handle bad input.
     */
    private String MzZyTimes;
    private String PatInType;

    public String getClinDeptName() {
        return ClinDeptName;
    }

    public String getClinDescr() {
        return ClinDescr;
    }

    public String getClinDoctName() {
        return ClinDoctName;
    }

    public String getClinDoctPost() {
        return ClinDoctPost;
    }

    public String getClinTime() {
        return ClinTime;
    }

    public String getHospId() {
        return HospId;
    }

    public String getHospName() {
        return HospName;
    }

    public String getMzZyPatId() {
        return MzZyPatId;
    }

    public String getMzZyTimes() {
        return MzZyTimes;
    }

    public String getPatInType() {
        return PatInType;
    }

    public void setClinDeptName(String clinDeptName) {
        ClinDeptName = clinDeptName;
    }

    public void setClinDescr(String clinDescr) {
        ClinDescr = clinDescr;
    }

    public void setClinDoctName(String clinDoctName) {
        ClinDoctName = clinDoctName;
    }

    public void setClinDoctPost(String clinDoctPost) {
        ClinDoctPost = clinDoctPost;
    }

    public void setClinTime(String clinTime) {
        ClinTime = clinTime;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
    }

    public void setHospName(String hospName) {
        HospName = hospName;
    }

    public void setMzZyPatId(String mzZyPatId) {
        MzZyPatId = mzZyPatId;
    }

    public void setMzZyTimes(String mzZyTimes) {
        MzZyTimes = mzZyTimes;
    }

    public void setPatInType(String patInType) {
        PatInType = patInType;
    }

    /**
     * Lists the fields in its own order, with HospId first, not in declaration order. A null field
     * prints as the word null inside the quotes. For example, with only HospId set to "H1", the
     * output starts MedTraceModel{HospId='H1', HospName='null', and every later field shows 'null'
     * the same way.
     */
    @Override
    public String toString() {
        return "MedTraceModel{" +
                "HospId='" + HospId + '\'' +
                ", HospName='" + HospName + '\'' +
                ", ClinDeptName='" + ClinDeptName + '\'' +
                ", ClinDoctName='" + ClinDoctName + '\'' +
                ", ClinDoctPost='" + ClinDoctPost + '\'' +
                ", ClinDescr='" + ClinDescr + '\'' +
                ", ClinTime='" + ClinTime + '\'' +
                ", MzZyPatId='" + MzZyPatId + '\'' +
                ", MzZyTimes='" + MzZyTimes + '\'' +
                ", PatInType='" + PatInType + '\'' +
                '}';
    }
}
