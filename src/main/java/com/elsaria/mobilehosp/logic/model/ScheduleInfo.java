/*
 * Holds one clinic date and a HaveCount value, both as Strings, with toString built by hand;
 * HaveCount is not parsed into a number or a flag here.
 */
package com.elsaria.mobilehosp.logic.model;

public class ScheduleInfo {
    private String ClinDate; // 门诊日期
    private String HaveCount; // 是否有一个或多个排班

    public String getClinDate() {
        return ClinDate;
    }

    public String getHaveCount() {
        return HaveCount;
    }

    public void setClinDate(String clinDate) {
        ClinDate = clinDate;
    }

    public void setHaveCount(String haveCount) {
        HaveCount = haveCount;
    }

    @Override
    public String toString() {
        return "ScheduleInfo{" +
                "ClinDate='" + ClinDate + '\'' +
                ", HaveCount='" + HaveCount + '\'' +
                '}';
    }
}
