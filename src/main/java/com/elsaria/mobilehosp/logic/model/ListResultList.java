/*
 * Holds a report time and a result as plain, unparsed strings, with one getter and one setter each
 * and no toString override.
 */
package com.elsaria.mobilehosp.logic.model;

public class ListResultList {
    private String ReportTime;
    private String Result;

    public String getReportTime() {
        return ReportTime;
    }

    public String getResult() {
        return Result;
    }

    public void setReportTime(String reportTime) {
        ReportTime = reportTime;
    }

    public void setResult(String result) {
        Result = result;
    }
}
