/*
 * Holds an order: user, receipt flag and title, remark, four amounts (order, delivery, discount,
 * payable), and the contact's name, message, phone and address with longitude and latitude as
 * strings. It also holds an OutPrstrNo string and the SendShopperId, SendShopper and SendDesc
 * strings. It is Parcelable, with writeToParcel and the protected Parcel constructor sharing one
 * eighteen-value sequence. toString gives JSON through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsaria.mobilehosp.app.ThisApp;

public class OrderModel implements Parcelable {
    private String UserId;
    /**
     * A String, not a boolean, so whatever flag values the data uses pass through unchanged;
     * nothing here interprets them.
     */
    private String IsNeedRcpt;
    private String RcptTitle;
    private String OrderRemark;
    /**
     * The four amounts are independent, and PaySum is not computed from the other three. Amounts
     * such as 100.0, 10.0 and 15.0 therefore leave PaySum at whatever was set, or 0.0 by default.
     */
    private double OrderSum;
    private double SendSum;
    private double DiscountSum;
    private double PaySum;
    private String LinkUserName;
    private String LinkUserSay;
    private String LinkUserPhone;
    private String LinkSendAddress;
    /**
     * Coordinates are kept as strings, so no parsing or range check happens here, and callers
     * needing numbers must convert them.
     */
    private String AddressLongitude;
    private String AddressLatitude;
    private String OutPrstrNo;
    private String SendShopperId;
    private String SendShopper;
    private String SendDesc;

    /**
     * All strings stay null and all amounts stay at 0.0 until set.
     */
    public OrderModel() {
    }

    public String getAddressLatitude() {
        return AddressLatitude;
    }

    public String getAddressLongitude() {
        return AddressLongitude;
    }

    public double getDiscountSum() {
        return DiscountSum;
    }

    public String getIsNeedRcpt() {
        return IsNeedRcpt;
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

    public String getLinkUserSay() {
        return LinkUserSay;
    }

    public String getOrderRemark() {
        return OrderRemark;
    }

    public double getOrderSum() {
        return OrderSum;
    }

    public String getOutPrstrNo() {
        return OutPrstrNo;
    }

    public double getPaySum() {
        return PaySum;
    }

    public String getRcptTitle() {
        return RcptTitle;
    }

    public String getSendDesc() {
        return SendDesc;
    }

    public String getSendShopper() {
        return SendShopper;
    }

    public String getSendShopperId() {
        return SendShopperId;
    }

    public double getSendSum() {
        return SendSum;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAddressLatitude(String addressLatitude) {
        AddressLatitude = addressLatitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        AddressLongitude = addressLongitude;
    }

    public void setDiscountSum(double discountSum) {
        DiscountSum = discountSum;
    }

    public void setIsNeedRcpt(String isNeedRcpt) {
        IsNeedRcpt = isNeedRcpt;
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

    public void setLinkUserSay(String linkUserSay) {
        LinkUserSay = linkUserSay;
    }

    public void setOrderRemark(String orderRemark) {
        OrderRemark = orderRemark;
    }

    public void setOrderSum(double orderSum) {
        OrderSum = orderSum;
    }

    public void setOutPrstrNo(String outPrstrNo) {
        OutPrstrNo = outPrstrNo;
    }

    public void setPaySum(double paySum) {
        PaySum = paySum;
    }

    public void setRcptTitle(String rcptTitle) {
        RcptTitle = rcptTitle;
    }

    public void setSendDesc(String sendDesc) {
        SendDesc = sendDesc;
    }

    public void setSendShopper(String sendShopper) {
        SendShopper = sendShopper;
    }

    public void setSendShopperId(String sendShopperId) {
        SendShopperId = sendShopperId;
    }

    public void setSendSum(double sendSum) {
        SendSum = sendSum;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }

    /**
     * Android finds this field by name. createFromParcel passes the Parcel to the protected
     * constructor, and newArray returns an all-null array of the requested length.
     */
    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel in) {
            return new OrderModel(in);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four strings, four doubles, then ten strings. Once parceled, this order is the
        // only thing linking each value to its field.
        dest.writeString(UserId);
        dest.writeString(IsNeedRcpt);
        dest.writeString(RcptTitle);
        dest.writeString(OrderRemark);
        dest.writeDouble(OrderSum);
        dest.writeDouble(SendSum);
        dest.writeDouble(DiscountSum);
        dest.writeDouble(PaySum);
        dest.writeString(LinkUserName);
        dest.writeString(LinkUserSay);
        dest.writeString(LinkUserPhone);
        dest.writeString(LinkSendAddress);
        // Longitude goes before latitude here, the reverse of the getter order. The reader follows
        // this order, not the getters'.
        dest.writeString(AddressLongitude);
        dest.writeString(AddressLatitude);
        dest.writeString(OutPrstrNo);
        dest.writeString(SendShopperId);
        dest.writeString(SendShopper);
        dest.writeString(SendDesc);
    }

    protected OrderModel(Parcel in) {
        UserId = in.readString();
        IsNeedRcpt = in.readString();
        RcptTitle = in.readString();
        OrderRemark = in.readString();
        // The four doubles sit between the fourth and fifth strings in the stream. Swapping the
        // first two reads would turn a written OrderSum of 100.0 and SendSum of 10.0 into 10.0 and
        // 100.0, and moving a read elsewhere would shift every later field.
        OrderSum = in.readDouble();
        SendSum = in.readDouble();
        DiscountSum = in.readDouble();
        PaySum = in.readDouble();
        LinkUserName = in.readString();
        LinkUserSay = in.readString();
        LinkUserPhone = in.readString();
        LinkSendAddress = in.readString();
        AddressLongitude = in.readString();
        AddressLatitude = in.readString();
        OutPrstrNo = in.readString();
        SendShopperId = in.readString();
        SendShopper = in.readString();
        SendDesc = in.readString();
    }
}
