/*
 * Result of an SMS-checked authorization call, extending ResponsePayErrorModel. It holds the
 * returned app id, transaction number, card, certificate and account-holder details, bank code,
 * auth status, signature type and mac. All eleven are strings with a plain getter and setter each.
 */
package com.elsaria.mobilehosp.logic.api;

public class ResponseAuthCheckSms extends ResponsePayErrorModel {

    /**
     * appid : s111111111
     * trac_no : 11111111
     * card_no : 11111111
     * card_phone : 11111111
     * cert_type : 11
     * cert_no : 11111111
     * user_name : 测试名
     * bank_no : ICBC
     * auth_status : 0
     * sign_type : RSA
     * mac : 301292879bf1b4e00839db2d39749b17
     */

    String appid;
    /**
     * The fields keep the snake_case keys of the sample above and have no access modifier, so code
     * in the same package can read and write them directly.
     */
    String trac_no;
    String card_no;
    String card_phone;
    /**
     * cert_type is a String even though the sample holds digits, so leading zeros survive and
     * comparisons are textual.
     */
    String cert_type;
    String cert_no;
    String user_name;
    String bank_no;
    /**
     * auth_status is kept as a String (0 in the sample), so checks against it must compare text
     * rather than numbers.
     */
    String auth_status;
    String sign_type;
    /**
     * mac and sign_type are stored exactly as received; nothing in this class verifies them.
     */
    String mac;

    public String getAppid() {
        return appid;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public String getBank_no() {
        return bank_no;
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

    public String getMac() {
        return mac;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getTrac_no() {
        return trac_no;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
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

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setTrac_no(String trac_no) {
        this.trac_no = trac_no;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
