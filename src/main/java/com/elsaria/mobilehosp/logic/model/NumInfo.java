/*
 * Describes one appointment number: its id, number and status, the visit date and time slot, the
 * hospital, department, doctor name and title, and the total fee. An object is built either empty
 * and filled through the setters, or all at once by the ten-argument constructor. Every value is a
 * String kept exactly as given, with no parsing or checks.
 */
package com.elsaria.mobilehosp.logic.model;

public class NumInfo {

    // 号码ID
    private String NumId;
    // 就诊号码
    private String NumNo;
    // 号码状态
    private String NumStatus;
    // 就诊日期
    private String ClinDate;
    // 就诊时间段
    private String ClinTime;
    // 排班医院
    private String HospName;
    // 就诊科室
    private String DeptName;
    // 医生姓名
    private String DoctName;
    // 医生职务
    private String DoctTitle;
    // 就诊费用合计
    private String ClinChgSum;

    /**
     * Leaves all ten fields null, for callers that fill the object through the setters.
     */
    public NumInfo() {

    }

    public String getClinChgSum() {
        return ClinChgSum;
    }

    public String getClinDate() {
        return ClinDate;
    }

    public String getClinTime() {
        return ClinTime;
    }

    public String getDeptName() {
        return DeptName;
    }

    public String getDoctName() {
        return DoctName;
    }

    public String getDoctTitle() {
        return DoctTitle;
    }

    public String getHospName() {
        return HospName;
    }

    public String getNumId() {
        return NumId;
    }

    public String getNumNo() {
        return NumNo;
    }

    /**
     * Status is free text; no set of allowed values is enforced here.
     */
    public String getNumStatus() {
        return NumStatus;
    }

    /**
     * The fee total is text, so callers must parse it; null means it was never set.
     */
    public void setClinChgSum(String clinChgSum) {
        ClinChgSum = clinChgSum;
    }

    public void setClinDate(String clinDate) {
        ClinDate = clinDate;
    }

    public void setClinTime(String clinTime) {
        ClinTime = clinTime;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public void setDoctName(String doctName) {
        DoctName = doctName;
    }

    public void setDoctTitle(String doctTitle) {
        DoctTitle = doctTitle;
    }

    public void setHospName(String hospName) {
        HospName = hospName;
    }

    public void setNumId(String numId) {
        NumId = numId;
    }

    public void setNumNo(String numNo) {
        NumNo = numNo;
    }

    public void setNumStatus(String numStatus) {
        NumStatus = numStatus;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order, each quoted, and a null field shows as null.
        return "NumInfo{" +
                "NumId='" + NumId + '\'' +
                ", NumNo='" + NumNo + '\'' +
                ", NumStatus='" + NumStatus + '\'' +
                ", ClinDate='" + ClinDate + '\'' +
                ", ClinTime='" + ClinTime + '\'' +
                ", HospName='" + HospName + '\'' +
                ", DeptName='" + DeptName + '\'' +
                ", DoctName='" + DoctName + '\'' +
                ", DoctTitle='" + DoctTitle + '\'' +
                ", ClinChgSum='" + ClinChgSum + '\'' +
                '}';
    }

    /**
     * Arguments are positional and all Strings. Swapping two of them, such as clinDate and
     * clinTime, still compiles and silently stores the values in the wrong fields, so keep every
     * call site in this exact order.
     */
    public NumInfo(String numId, String numNo, String numStatus, String clinDate, String clinTime, String hospName,
                   String deptName, String doctName, String doctTitle, String clinChgSum) {
        NumId = numId;
        NumNo = numNo;
        NumStatus = numStatus;
        ClinDate = clinDate;
        ClinTime = clinTime;
        HospName = hospName;
        DeptName = deptName;
        DoctName = doctName;
        DoctTitle = doctTitle;
        ClinChgSum = clinChgSum;
    }

}
