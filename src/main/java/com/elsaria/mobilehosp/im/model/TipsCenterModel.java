/*
 * Carries one tip-center entry of content, type, id and title strings plus a display time.
 * toString serializes the whole object to JSON through the shared ThisApp Gson, so the JSON keys
 * are the field names as written, such as MContent and time.
 */
package com.elsaria.mobilehosp.im.model;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.utils.DateHelper;

public class TipsCenterModel {
    private String MContent;
    private String MType;
    private String MId;
    private String MTitle;
    private String time;

    public String getMContent() {
        return MContent;
    }
    public String getMId() {
        return MId;
    }
    public String getMTitle() {
        return MTitle;
    }
    public String getMType() {
        return MType;
    }
    public String getTime() {
        return time;
    }

    public void setMContent(String MContent) {
        this.MContent = MContent;
    }
    public void setMId(String MId) {
        this.MId = MId;
    }
    public void setMTitle(String MTitle) {
        this.MTitle = MTitle;
    }
    public void setMType(String MType) {
        this.MType = MType;
    }
    /**
     * Takes a raw long but keeps only the string DateHelper builds from it, so getTime returns
     * formatted text and the original number cannot be read back.
     */
    public void setTime(long time) {
        this.time = DateHelper.GetStringFormat(time);
    }

    public String toString(){
        return ThisApp.gson.toJson(this);
    }

    public TipsCenterModel(){}

    /**
     * Leaves time null until setTime is called, so toString omits or nulls it depending on the
     * shared Gson settings.
     */
    public TipsCenterModel(String MContent,String MType,String MId,String MTitle){
        this.MContent = MContent;
        this.MType = MType;
        this.MId = MId;
        this.MTitle = MTitle;
    }
}
