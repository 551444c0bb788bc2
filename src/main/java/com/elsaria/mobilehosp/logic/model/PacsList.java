/*
 * Plain data holder for one entry of a result list: a smaller set of PacsDetail's fields plus
 * HospId, all kept as strings, with only getters and setters.
 */
package com.elsaria.mobilehosp.logic.model;

// 检查结果列表项
public class PacsList {
    private String CheckConclusion;
    private String CheckDateTime;
    private String CheckItem;
    private String CheckSee;
    /**
     * HospId is the one field here that PacsDetail does not have.
     */
    private String HospId;
    private String RptDateTime;
    /**
     * No field is validated: setters store null or empty strings as given, and the date-time
     * values stay unparsed text.
     */
    private String RptNo;

    public String getCheckConclusion() {
        return CheckConclusion;
    }

    public void setCheckConclusion(String value) {
        this.CheckConclusion = value;
    }

    public String getCheckDateTime() {
        return CheckDateTime;
    }

    public void setCheckDateTime(String value) {
        this.CheckDateTime = value;
    }

    public String getCheckItem() {
        return CheckItem;
    }

    public void setCheckItem(String value) {
        this.CheckItem = value;
    }

    public String getCheckSee() {
        return CheckSee;
    }

    public void setCheckSee(String value) {
        this.CheckSee = value;
    }

    public String getHospId() {
        return HospId;
    }

    public void setHospId(String value) {
        this.HospId = value;
    }

    public String getRptDateTime() {
        return RptDateTime;
    }

    public void setRptDateTime(String value) {
        this.RptDateTime = value;
    }

    public String getRptNo() {
        return RptNo;
    }

    public void setRptNo(String value) {
        this.RptNo = value;
    }
}
