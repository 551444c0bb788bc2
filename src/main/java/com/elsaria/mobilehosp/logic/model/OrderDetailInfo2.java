/*
 * Holds one order line like OrderDetailInfo, but with DiscountSum and DiscountProport as ints and
 * no time field. It is Parcelable through the same pairing, where writeToParcel writes in a
 * sequence and the protected Parcel constructor reads in that sequence. It does not override
 * toString, so printing it gives Object's default class-and-hash text rather than JSON.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailInfo2 implements Parcelable {
    private String ChildOrderNumber;
    private String ObjectCode;
    private String ObjectName;
    private String ObjectImgWebPath;
    private String ObjectSpecil;
    private String ObjectUnit;
    private double ObjectPrice;
    private double ObjectCount;
    private double ObjectSum;
    /**
     * Being ints, these two hold whole numbers only. A caller holding a fractional discount must
     * convert it before calling the setter, and a cast drops the fraction, so 2.75 becomes 2.
     */
    private int DiscountSum;
    private int DiscountProport;
    private double PaySum;

    /**
     * Strings start null and numbers at zero until set.
     */
    public OrderDetailInfo2() {
    }

    public String getChildOrderNumber() {
        return ChildOrderNumber;
    }

    public int getDiscountProport() {
        return DiscountProport;
    }

    public int getDiscountSum() {
        return DiscountSum;
    }

    public String getObjectCode() {
        return ObjectCode;
    }

    public double getObjectCount() {
        return ObjectCount;
    }

    public String getObjectImgWebPath() {
        return ObjectImgWebPath;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public double getObjectPrice() {
        return ObjectPrice;
    }

    public String getObjectSpecil() {
        return ObjectSpecil;
    }

    public double getObjectSum() {
        return ObjectSum;
    }

    public String getObjectUnit() {
        return ObjectUnit;
    }

    public double getPaySum() {
        return PaySum;
    }

    public void setChildOrderNumber(String childOrderNumber) {
        ChildOrderNumber = childOrderNumber;
    }

    public void setDiscountProport(int discountProport) {
        DiscountProport = discountProport;
    }

    public void setDiscountSum(int discountSum) {
        DiscountSum = discountSum;
    }

    public void setObjectCode(String objectCode) {
        ObjectCode = objectCode;
    }

    public void setObjectCount(double objectCount) {
        ObjectCount = objectCount;
    }

    public void setObjectImgWebPath(String objectImgWebPath) {
        ObjectImgWebPath = objectImgWebPath;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    public void setObjectPrice(double objectPrice) {
        ObjectPrice = objectPrice;
    }

    public void setObjectSpecil(String objectSpecil) {
        ObjectSpecil = objectSpecil;
    }

    public void setObjectSum(double objectSum) {
        ObjectSum = objectSum;
    }

    public void setObjectUnit(String objectUnit) {
        ObjectUnit = objectUnit;
    }

    public void setPaySum(double paySum) {
        PaySum = paySum;
    }

    /**
     * Android looks this up by name. createFromParcel delegates to the protected constructor, and
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<OrderDetailInfo2> CREATOR = new Creator<OrderDetailInfo2>() {
        @Override
        public OrderDetailInfo2 createFromParcel(Parcel in) {
            return new OrderDetailInfo2(in);
        }

        @Override
        public OrderDetailInfo2[] newArray(int size) {
            return new OrderDetailInfo2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two discount values are written with writeInt, so the reader must call readInt at
        // the same positions. Reading them with readDouble would consume more bytes than were
        // written and misalign PaySum.
        dest.writeString(ChildOrderNumber);
        dest.writeString(ObjectCode);
        dest.writeString(ObjectName);
        dest.writeString(ObjectImgWebPath);
        dest.writeString(ObjectSpecil);
        dest.writeString(ObjectUnit);
        dest.writeDouble(ObjectPrice);
        dest.writeDouble(ObjectCount);
        dest.writeDouble(ObjectSum);
        dest.writeInt(DiscountSum);
        dest.writeInt(DiscountProport);
        dest.writeDouble(PaySum);
    }

    protected OrderDetailInfo2(Parcel in) {
        ChildOrderNumber = in.readString();
        ObjectCode = in.readString();
        ObjectName = in.readString();
        ObjectImgWebPath = in.readString();
        ObjectSpecil = in.readString();
        ObjectUnit = in.readString();
        ObjectPrice = in.readDouble();
        ObjectCount = in.readDouble();
        ObjectSum = in.readDouble();
        // These readInt calls match the writeInt calls, and these two positions are where this
        // layout differs from OrderDetailInfo's.
        DiscountSum = in.readInt();
        DiscountProport = in.readInt();
        PaySum = in.readDouble();
    }
}
