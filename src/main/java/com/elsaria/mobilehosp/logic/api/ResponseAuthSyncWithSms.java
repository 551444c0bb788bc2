/*
 * Reply to an SMS authorization sync, extending ResponsePayErrorModel, with app id, transaction
 * number, card phone, signature type and mac held as package-private strings.
 */
package com.elsaria.mobilehosp.logic.api;

public class ResponseAuthSyncWithSms extends ResponsePayErrorModel {

    /**
     * trac_no : 20180301000124426723
     * sign_typel : RSA
     * mac : 301292879bf1b4e00839db2d39749b17
     */

    String appid;
    String trac_no;
    String card_phone;
    /**
     * The field is spelled sign_typel, as in the sample key above, and its getter and setter use
     * the same spelling.
     */
    String sign_typel;
    String mac;

    public String getAppid() {
        return appid;
    }

    public String getCard_phone() {
        return card_phone;
    }

    public String getMac() {
        return mac;
    }

    public String getSign_typel() {
        return sign_typel;
    }

    public String getTrac_no() {
        return trac_no;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCard_phone(String card_phone) {
        this.card_phone = card_phone;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSign_typel(String sign_typel) {
        this.sign_typel = sign_typel;
    }

    public void setTrac_no(String trac_no) {
        this.trac_no = trac_no;
    }
}
