/*
 * One news item with image URL, message id and title. Gson matches JSON keys to these field names
 * exactly, so keys must be ImgUrl, MsgId and Title. TipsNewsViewModel renders it and sends MsgId
 * to fetch the detail URL.
 */
package com.elsaria.mobilehosp.im.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class TipsNewsModel {
    private String ImgUrl;
    private String MsgId;
    private String Title;

    public String getImgUrl() {
        return ImgUrl;
    }
    public String getMsgId() {
        return MsgId;
    }
    public String getTitle() {
        return Title;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }
    public void setMsgId(String msgId) {
        MsgId = msgId;
    }
    public void setTitle(String title) {
        Title = title;
    }

    public String toString(){
        return ThisApp.gson.toJson(this);
    }
}
