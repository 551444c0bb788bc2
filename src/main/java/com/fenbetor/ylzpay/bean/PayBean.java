/*
 * Holds the payment data returned for a charge: channel, charge numbers, URLs, HTML, QR code text
 * and a PayCredential of per-channel values. parseJson fills all of it from one JSON object.
 * Getters expose the channel, charge number, credential, direct URL and HTML.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class PayBean implements Serializable {

    private String channel;
    private String chargeNo;
    private PayCredential credential;
    private String directUrl;
    private String html;
    private String optional;
    private String outChargeNo;
    private String qrcode;
    private String url;
    private String version;

    /**
     * Sets the listed fields to null. The getters then return null until parseJson fills the bean
     * again.
     */
    public void clear() {
        channel = null;
        directUrl = null;
        credential = null;
        chargeNo = null;
        outChargeNo = null;
        qrcode = null;
        url = null;
        html = null;
        optional = null;
    }

    public String getChannel() {
        return channel;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    public PayCredential getCredential() {
        return credential;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public String getHtml() {
        return html;
    }

    @Override
    public String toString() {
        return "PayBean{" +
                "channel='" + channel + '\'' +
                ", directUrl='" + directUrl + '\'' +
                ", credential=" + credential +
                ", chargeNo='" + chargeNo + '\'' +
                ", outChargeNo='" + outChargeNo + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", url='" + url + '\'' +
                ", html='" + html + '\'' +
                ", optional='" + optional + '\'' +
                '}';
    }

    /**
     * Null input leaves the bean unchanged. Otherwise each string field is set with optString, so
     * an absent key gives "" and not null.
     */
    public void parseJson(JSONObject rst) {
        if (rst == null) {
            return;
        }
        channel = rst.optString("channel");
        directUrl = rst.optString("directUrl");
        chargeNo = rst.optString("chargeNo");
        outChargeNo = rst.optString("outChargeNo");
        qrcode = rst.optString("qrcode");
        url = rst.optString("url");
        html = rst.optString("html");
        optional = rst.optString("optional");
        version = rst.optString("version");
        // credential is always replaced with a new PayCredential, even when "credential" is
        // missing or not an object. In that case all of its values stay null.
        credential = new PayCredential();
        credential.parseJson(rst.optJSONObject("credential"));
    }

}
