/*
 * Describes one product line shown on an order confirmation: its name, specification, unit price,
 * quantity, image paths and an optional decoded Bitmap, with toString producing JSON through
 * ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import android.graphics.Bitmap;

import com.elsaria.mobilehosp.app.ThisApp;

public class ConfirmOrderModel {
    //    商品名
    private String drugName;
    //    规格图片
    private String imgPath;
    //    规格
    private String drugSpecification;
    //    单价
    private Double drugPrice;
    //    数量
    private int drugCount;
    //    默认图片路径
    private String defaultImgPath;

    /**
     * Kept alongside imgPath and defaultImgPath; nothing in this class loads or clears it, so
     * callers own filling it and releasing it.
     */
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getDefaultImgPath() {
        return defaultImgPath;
    }

    public void setDefaultImgPath(String defaultImgPath) {
        this.defaultImgPath = defaultImgPath;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getDrugSpecification() {
        return drugSpecification;
    }

    public void setDrugSpecification(String drugSpecification) {
        this.drugSpecification = drugSpecification;
    }

    public Double getDrugPrice() {
        return drugPrice;
    }

    public void setDrugPrice(Double drugPrice) {
        this.drugPrice = drugPrice;
    }

    public int getDrugCount() {
        return drugCount;
    }

    public void setDrugCount(int drugCount) {
        this.drugCount = drugCount;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
