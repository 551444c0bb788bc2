/*
 * Represents one brochure entry with title, content, image, path, creation date and check and
 * login flags, all kept as Strings. The class stores and returns values with no parsing, and
 * toString gives JSON through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 电子宣传册对象
 */
public class Campaign {

    /**
     * IsLogin and PcCheck are Strings rather than booleans, so callers compare text values; null
     * means the value was never set.
     */
    private String IsLogin;
    private String PcCheck;
    private String PcContent;
    private String PcCreateDate;
    private String PcImg;
    private String PcPath;
    private String PcTitle;

    public String getIsLogin() {
        return this.IsLogin;
    }

    public void setIsLogin(String IsLogin) {
        this.IsLogin = IsLogin;
    }

    public String getPcCheck() {
        return this.PcCheck;
    }

    public void setPcCheck(String PcCheck) {
        this.PcCheck = PcCheck;
    }

    public String getPcContent() {
        return this.PcContent;
    }

    public void setPcContent(String PcContent) {
        this.PcContent = PcContent;
    }

    public String getPcCreateDate() {
        return this.PcCreateDate;
    }

    public void setPcCreateDate(String PcCreateDate) {
        this.PcCreateDate = PcCreateDate;
    }

    public String getPcImg() {
        return this.PcImg;
    }

    public void setPcImg(String PcImg) {
        this.PcImg = PcImg;
    }

    public String getPcPath() {
        return this.PcPath;
    }

    public void setPcPath(String PcPath) {
        this.PcPath = PcPath;
    }

    public String getPcTitle() {
        return this.PcTitle;
    }

    public void setPcTitle(String PcTitle) {
        this.PcTitle = PcTitle;
    }

    @Override
    public String toString() {
        // Produces JSON from the current field values through ThisApp.gson.
        return ThisApp.gson.toJson(this);
    }
}
