/*
 * Holds one image entry as three strings (a path, a title and a URL) with getters and setters. Its
 * toString serializes the object through the shared ThisApp.gson instance.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

//广告图片
public class HomeImage {
    private String ImgPath;
    private String ImgTitle;
    private String ImgUrl;

    public String getImgPath() {
        return ImgPath;
    }

    public String getImgTitle() {
        return ImgTitle;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public void setImgTitle(String imgTitle) {
        ImgTitle = imgTitle;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
