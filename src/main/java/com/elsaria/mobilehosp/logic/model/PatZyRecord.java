/*
 * Plain data holder for one record of dates, departments, wards, amounts, a flag and identifiers,
 * all stored as strings. It exposes only getters and setters, and it renders itself as JSON
 * through the shared ThisApp.gson instance.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

// 住院条
public class PatZyRecord {
    private String AdmDate;//入院日期
    private String AdmDept;//入院科室
    private String AdmWard;//病房/病床
    /**
     * Both amounts are strings, not numbers, so a caller must parse them before comparing or
     * adding. For example, "120.50" parses to 120.5, while a null or empty value makes
     * Double.parseDouble throw.
     */
    private String ChgSum;//欠费金额
    private String DepoSum;//押金金额
    private String HospId;
    private String HospName;//医院名称
    private String InOutState;//病人状态
    /**
     * Kept as a string rather than a boolean, and nothing here limits it to particular values, so
     * callers compare the text themselves.
     */
    private String IsCanPos;//是否可以POS结算
    private String OutDate;//出院日期
    private String OutDept;//出院科室
    private String OutWard;//出院病床
    private String PatName;//病人姓名
    private String ZyPatNo;//住院号码
    /**
     * A count kept as a string, so sorting records by it as text puts "10" before "9"; parse it
     * first to get numeric order.
     */
    private String ZyTimes;//住院次数

    public String getAdmDate() {
        return AdmDate;
    }

    public void setAdmDate(String admDate) {
        AdmDate = admDate;
    }

    public String getAdmDept() {
        return AdmDept;
    }

    public void setAdmDept(String admDept) {
        AdmDept = admDept;
    }

    public String getAdmWard() {
        return AdmWard;
    }

    public void setAdmWard(String admWard) {
        AdmWard = admWard;
    }

    public String getChgSum() {
        return ChgSum;
    }

    public void setChgSum(String chgSum) {
        ChgSum = chgSum;
    }

    public String getDepoSum() {
        return DepoSum;
    }

    public void setDepoSum(String depoSum) {
        DepoSum = depoSum;
    }

    public String getHospId() {
        return HospId;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
    }

    public String getHospName() {
        return HospName;
    }

    public void setHospName(String hospName) {
        HospName = hospName;
    }

    public String getInOutState() {
        return InOutState;
    }

    public void setInOutState(String inOutState) {
        InOutState = inOutState;
    }

    public String getIsCanPos() {
        return IsCanPos;
    }

    public void setIsCanPos(String isCanPos) {
        IsCanPos = isCanPos;
    }

    public String getOutDate() {
        return OutDate;
    }

    public void setOutDate(String outDate) {
        OutDate = outDate;
    }

    public String getOutDept() {
        return OutDept;
    }

    public void setOutDept(String outDept) {
        OutDept = outDept;
    }

    public String getOutWard() {
        return OutWard;
    }

    public void setOutWard(String outWard) {
        OutWard = outWard;
    }

    public String getPatName() {
        return PatName;
    }

    public void setPatName(String patName) {
        PatName = patName;
    }

    public String getZyPatNo() {
        return ZyPatNo;
    }

    public void setZyPatNo(String zyPatNo) {
        ZyPatNo = zyPatNo;
    }

    public String getZyTimes() {
        return ZyTimes;
    }

    public void setZyTimes(String zyTimes) {
        ZyTimes = zyTimes;
    }

    @Override
    public String toString() {
        // Key names and null handling in the output come from how ThisApp.gson is configured, not
        // from this class.
        return ThisApp.gson.toJson(this);
    }
}
