/*
 * Holds the per-channel values from a "credential" object, one field per channel key. Values are
 * read with opt and kept untyped, so each may be a JSONObject, a String, a number, or null when
 * its key is absent. Callers must check the type before use.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class PayCredential implements Serializable {


    private Object ALI_APP;
    private Object ICBC_APP;
    private Object JKT_APP;
    private Object UP_APP;
    private Object WX_APP;

    public Object getAliApp() {
        return ALI_APP;
    }

    public Object getIcbcApp() {
        return ICBC_APP;
    }

    public Object getJktApp() {
        return JKT_APP;
    }

    public Object getUpApp() {
        return UP_APP;
    }

    public Object getWxApp() {
        return WX_APP;
    }

    @Override
    public String toString() {
        return "PayCredential{" +
                "WX_APP=" + WX_APP +
                ", ALI_APP=" + ALI_APP +
                ", JKT_APP=" + JKT_APP +
                ", ICBC_APP=" + ICBC_APP +
                '}';
    }

    /**
     * Null input leaves all five values unchanged. Otherwise each one is overwritten, and it
     * becomes null if its key is missing.
     */
    public void parseJson(JSONObject rst) {

        if (rst == null) {
            return;
        }
        WX_APP = rst.opt("WX_APP");
        ALI_APP = rst.opt("ALI_APP");
        JKT_APP = rst.opt("JKT_APP");
        ICBC_APP = rst.opt("ICBC_APP");
        UP_APP = rst.opt("UP_APP");
    }


}
