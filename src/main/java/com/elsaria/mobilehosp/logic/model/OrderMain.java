/*
 * Carries the fields of an order to be placed: user, hospital, remark and total, contact name,
 * phone and address, a booking date, and one item's type, id, name, description, price and count.
 * It is a plain holder with getters and setters and is not Parcelable. Its toString is written out
 * by hand rather than delegated to Gson.
 */
package com.elsaria.mobilehosp.logic.model;

public class OrderMain {
    private String UserId;
    private String HospId;
    private String OrderRemark;
    /**
     * Stored as set; nothing here derives it from ItemPrice and ItemCount. A price of 20.0 with a
     * count of 3 leaves OrderSum at whatever the caller put there, or 0.0 if it was never set.
     */
    private double OrderSum;
    private String LinkUserName;

    public String getBookRegDate() {
        return BookRegDate;
    }

    public String getHospId() {
        return HospId;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public String getItemDestr() {
        return ItemDestr;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public double getItemPrice() {
        return ItemPrice;
    }

    public String getLinkSendAddress() {
        return LinkSendAddress;
    }

    public String getLinkUserName() {
        return LinkUserName;
    }

    public String getLinkUserPhone() {
        return LinkUserPhone;
    }

    public String getOrderRemark() {
        return OrderRemark;
    }

    public double getOrderSum() {
        return OrderSum;
    }

    public String getTypeId() {
        return TypeId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setBookRegDate(String bookRegDate) {
        BookRegDate = bookRegDate;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    public void setItemDestr(String itemDestr) {
        ItemDestr = itemDestr;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setItemPrice(double itemPrice) {
        ItemPrice = itemPrice;
    }

    public void setLinkSendAddress(String linkSendAddress) {
        LinkSendAddress = linkSendAddress;
    }

    public void setLinkUserName(String linkUserName) {
        LinkUserName = linkUserName;
    }

    public void setLinkUserPhone(String linkUserPhone) {
        LinkUserPhone = linkUserPhone;
    }

    public void setOrderRemark(String orderRemark) {
        OrderRemark = orderRemark;
    }

    public void setOrderSum(double orderSum) {
        OrderSum = orderSum;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * These fields sit below the methods but belong to the same object, since declaration position
     * has no effect in Java.
     */
    private String LinkUserPhone;
    private String LinkSendAddress;
    private String BookRegDate;
    private String TypeId;
    private String ItemId;
    private String ItemName;
    private String ItemDestr;
    private double ItemPrice;
    /**
     * An int, so the count is a whole number and starts at 0.
     */
    private int ItemCount;

    @Override
    public String toString() {
        // Lists every field by hand in a fixed order, so a new field stays out of this text until
        // it is added here. Null strings print inside the quotes, so UserId='null' looks the same
        // whether the field is unset or holds the text "null".
        return "OrderMain{" +
                "UserId='" + UserId + '\'' +
                ", HospId='" + HospId + '\'' +
                ", OrderRemark='" + OrderRemark + '\'' +
                ", OrderSum=" + OrderSum +
                ", LinkUserName='" + LinkUserName + '\'' +
                ", LinkUserPhone='" + LinkUserPhone + '\'' +
                ", LinkSendAddress='" + LinkSendAddress + '\'' +
                ", BookRegDate='" + BookRegDate + '\'' +
                ", TypeId='" + TypeId + '\'' +
                ", ItemId='" + ItemId + '\'' +
                ", ItemName='" + ItemName + '\'' +
                ", ItemDestr='" + ItemDestr + '\'' +
                ", ItemPrice=" + ItemPrice +
                ", ItemCount=" + ItemCount +
                '}';
    }
}
