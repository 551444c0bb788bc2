/*
 * Holds one Pacs check entry from a patient's history as eight strings: the check item, part,
 * CheckSee and conclusion texts, the check and report times, the hospital id and the report
 * number. Every field has a plain getter and setter, and there is no toString override.
 */
package com.elsaria.mobilehosp.logic.model;

public class HistoryPacs {
    private String CheckConclusion;
    /**
     * CheckDateTime and RptDateTime are separate, unparsed strings. Nothing here orders, compares
     * or validates them, so their format is whatever the caller stores.
     */
    private String CheckDateTime;
    private String CheckItem;
    private String CheckPart;
    private String CheckSee;
    private String HospId;
    private String RptDateTime;
    private String RptNo;

    /**
     * Getters return the stored reference directly, so a field that was never set comes back as
     * null rather than as an empty string.
     */
    public String getCheckConclusion() {
        return CheckConclusion;
    }

    public String getCheckDateTime() {
        return CheckDateTime;
    }

    public String getCheckItem() {
        return CheckItem;
    }

    public String getCheckPart() {
        return CheckPart;
    }

    public String getCheckSee() {
        return CheckSee;
    }

    public String getHospId() {
        return HospId;
    }

    public String getRptDateTime() {
        return RptDateTime;
    }

    public String getRptNo() {
        return RptNo;
    }

    public void setCheckConclusion(String checkConclusion) {
        CheckConclusion = checkConclusion;
    }

    public void setCheckDateTime(String checkDateTime) {
        CheckDateTime = checkDateTime;
    }

    public void setCheckItem(String checkItem) {
        CheckItem = checkItem;
    }

    public void setCheckPart(String checkPart) {
        CheckPart = checkPart;
    }

    public void setCheckSee(String checkSee) {
        CheckSee = checkSee;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
    }

    public void setRptDateTime(String rptDateTime) {
        RptDateTime = rptDateTime;
    }

    public void setRptNo(String rptNo) {
        RptNo = rptNo;
    }
}
