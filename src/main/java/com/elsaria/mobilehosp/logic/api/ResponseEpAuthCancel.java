/*
 * Reply to an authorization cancel call, extending ResponsePayErrorModel. Nine private strings
 * hold the account, card, certificate and contract details, a mac and an app id, each with a plain
 * getter and setter.
 */
package com.elsaria.mobilehosp.logic.api;

public class ResponseEpAuthCancel extends ResponsePayErrorModel {

    /**
     * acct_name : 张三
     * cert_type : 111
     * acct_type : 10200100
     * card_no : 22554475
     * contr_status : 1
     * mac : 4669DC3365A59DEF285CDCA39B094694
     * appid : 2391
     */

    private String acct_name;
    /**
     * card_phone and cert_no are declared here even though the sample above lacks them, so they
     * stay null whenever the server leaves them out.
     */
    private String card_phone;
    private String cert_type;
    private String cert_no;
    /**
     * acct_type and cert_type hold digit codes as strings, so leading zeros are kept and
     * comparisons must be textual.
     */
    private String acct_type;
    private String card_no;
    /**
     * contr_status is a string (1 in the sample), so code that checks it must compare text rather
     * than numbers.
     */
    private String contr_status;
    private String mac;
    private String appid;

    public String getAcct_name() {
        return acct_name;
    }

    public String getAcct_type() {
        return acct_type;
    }

    public String getAppid() {
        return appid;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCard_phone() {
        return card_phone;
    }

    public String getCert_no() {
        return cert_no;
    }

    public String getCert_type() {
        return cert_type;
    }

    public String getContr_status() {
        return contr_status;
    }

    public String getMac() {
        return mac;
    }

    public void setAcct_name(String acct_name) {
        this.acct_name = acct_name;
    }

    public void setAcct_type(String acct_type) {
        this.acct_type = acct_type;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_phone(String card_phone) {
        this.card_phone = card_phone;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    public void setContr_status(String contr_status) {
        this.contr_status = contr_status;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
