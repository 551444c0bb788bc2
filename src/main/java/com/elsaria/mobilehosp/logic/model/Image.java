/*
 * Holds an image's file name and a second string named LoadImg, with getters, setters and a
 * toString that serializes the object through the shared ThisApp.gson instance.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class Image {
    private String FileName;
    private String LoadImg;

    public String getFileName() {
        return FileName;
    }

    public String getLoadImg() {
        return LoadImg;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setLoadImg(String loadImg) {
        LoadImg = loadImg;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
