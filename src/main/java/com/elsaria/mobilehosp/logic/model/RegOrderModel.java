/*
 * Holds one appointment booking: booking time, id and status code, clinic date, time slot and
 * sequence number, department, doctor, hospital and patient identifiers. It is a plain holder with
 * no Parcelable support and no custom toString. Its one piece of logic, getBookStatusJudge, maps a
 * status code to a display label.
 */
package com.elsaria.mobilehosp.logic.model;

public class RegOrderModel {
    /**
     * Booking time, clinic date and clinic time are separate raw Strings; nothing here parses them
     * or relates them to each other.
     */
    private String BookDateTime; // 预约时间
    private String BookId; // 预约ID
    private String BookStatus; // 预约状况

    /**
     * Works on its argument, not on the BookStatus field, so the caller passes the code to
     * translate, for example getBookStatus(). Each of the codes "0" to "5" maps to its own label.
     * bookStatus must not be null, because a switch on a null String throws NullPointerException.
     */
    public String getBookStatusJudge(String bookStatus){
        // This initial value is always replaced, since every case, including default, assigns
        // strStatus.
        String strStatus = "";

        // Matching is exact String equality, so "02" or " 2" does not match "2" and falls through
        // to default.
        switch (bookStatus) {
            case "0":
                strStatus = "已取消";
                break;
            case "1":
                strStatus = "预约";
                break;
            case "2":
                strStatus = "去评价";
                break;
            case "3":
                strStatus = "停诊";
                break;
            case "4":
                strStatus = "已过期";
                break;
            case "5":
                strStatus = "确认";
                break;
            // Any code not listed, such as "9", lands here and gets the same label as "0", so an
            // unknown status looks exactly like a cancelled one.
            default:
                strStatus = "已取消";
                break;
        }
        return strStatus;
    }

    private String ClinDate; // 门诊日期
    private String ClinNumNo; // 门诊就诊序号
    private String ClinTime; // 门诊时间段
    private String DeptId; // 科室ID
    private String DeptName; // 科室名称
    private String DoctHeadImg; // 医生头像
    private String DoctId; // 医生ID
    private String DoctName; // 医生姓名
    private String DoctTitle; // 医生职称
    private String HospId; // 医院ID
    private String HospName; // 医院名称
    private String NumId;
    private String PatGetCertNo; // 证件号码
    private String PatMzNo; // 业务就诊卡号



    public String getBookDateTime() {
        return BookDateTime;
    }

    public String getBookId() {
        return BookId;
    }

    public String getBookStatus() {
        return BookStatus;
    }

    public String getClinDate() {
        return ClinDate;
    }

    public String getClinNumNo() {
        return ClinNumNo;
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

    public String getDoctHeadImg() {
        return DoctHeadImg;
    }

    public String getDoctId() {
        return DoctId;
    }

    public String getDoctName() {
        return DoctName;
    }

    public String getDoctTitle() {
        return DoctTitle;
    }

    public String getHospId() {
        return HospId;
    }

    public String getHospName() {
        return HospName;
    }

    public String getNumId() {
        return NumId;
    }

    public String getPatGetCertNo() {
        return PatGetCertNo;
    }

    public String getPatMzNo() {
        return PatMzNo;
    }

    public void setBookDateTime(String bookDateTime) {
        BookDateTime = bookDateTime;
    }

    public void setBookId(String bookId) {
        BookId = bookId;
    }

    public void setBookStatus(String bookStatus) {
        BookStatus = bookStatus;
    }

    public void setClinDate(String clinDate) {
        ClinDate = clinDate;
    }

    public void setClinNumNo(String clinNumNo) {
        ClinNumNo = clinNumNo;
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

    public void setDoctHeadImg(String doctHeadImg) {
        DoctHeadImg = doctHeadImg;
    }

    public void setDoctId(String doctId) {
        DoctId = doctId;
    }

    public void setDoctName(String doctName) {
        DoctName = doctName;
    }

    public void setDoctTitle(String doctTitle) {
        DoctTitle = doctTitle;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
    }

    public void setHospName(String hospName) {
        HospName = hospName;
    }

    public void setNumId(String numId) {
        NumId = numId;
    }

    public void setPatGetCertNo(String patGetCertNo) {
        PatGetCertNo = patGetCertNo;
    }

    public void setPatMzNo(String patMzNo) {
        PatMzNo = patMzNo;
    }
}
