/*
 * Describes one line of an order: identifiers, name, image path, spec and unit as strings, six
 * monetary or quantity figures as doubles, and a time string. It is Parcelable, with writeToParcel
 * and the protected Parcel constructor sharing one field sequence. toString emits JSON through
 * ThisApp.gson. OrderDet carries a list of these.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsaria.mobilehosp.app.ThisApp;

public class OrderDetailInfo implements Parcelable {
    private String ChildOrderNumber;
    private String ObjectCode;
    private String ObjectName;
    private String ObjectImgWebPath;
    private String ObjectSpecil;
    private String ObjectUnit;
    /**
     * None of the six doubles is computed from the others; ObjectSum, DiscountSum and PaySum are
     * stored as given. Nothing here checks that, for example, a price of 2.5 times a count of 4
     * matches an ObjectSum of 10.0.
     */
    private double ObjectPrice;
    private double ObjectCount;
    private double ObjectSum;
    private double DiscountSum;
    private double DiscountProport;
    private double PaySum;
    private String OrderDTime;

    /**
     * Strings stay null and the doubles stay at 0.0 until the setters run.
     */
    public OrderDetailInfo() {
    }

    public String getChildOrderNumber() {
        return ChildOrderNumber;
    }

    public double getDiscountProport() {
        return DiscountProport;
    }

    public double getDiscountSum() {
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

    public String getOrderDTime() {
        return OrderDTime;
    }

    public double getPaySum() {
        return PaySum;
    }

    public void setChildOrderNumber(String childOrderNumber) {
        ChildOrderNumber = childOrderNumber;
    }

    public void setDiscountProport(double discountProport) {
        DiscountProport = discountProport;
    }

    public void setDiscountSum(double discountSum) {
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

    public void setOrderDTime(String orderDTime) {
        OrderDTime = orderDTime;
    }

    public void setPaySum(double paySum) {
        PaySum = paySum;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }

    /**
     * Android resolves this field by name when rebuilding the object. createFromParcel hands the
     * Parcel to the protected constructor, and newArray returns an all-null array of the given
     * size.
     */
    public static final Creator<OrderDetailInfo> CREATOR = new Creator<OrderDetailInfo>() {
        @Override
        public OrderDetailInfo createFromParcel(Parcel in) {
            return new OrderDetailInfo(in);
        }

        @Override
        public OrderDetailInfo[] newArray(int size) {
            return new OrderDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six strings, then six doubles, then OrderDTime. The reader must follow this exact
        // mix of types as well as these positions.
        dest.writeString(ChildOrderNumber);
        dest.writeString(ObjectCode);
        dest.writeString(ObjectName);
        dest.writeString(ObjectImgWebPath);
        dest.writeString(ObjectSpecil);
        dest.writeString(ObjectUnit);
        dest.writeDouble(ObjectPrice);
        dest.writeDouble(ObjectCount);
        dest.writeDouble(ObjectSum);
        dest.writeDouble(DiscountSum);
        dest.writeDouble(DiscountProport);
        dest.writeDouble(PaySum);
        dest.writeString(OrderDTime);
    }

    protected OrderDetailInfo (Parcel in) {
        ChildOrderNumber = in.readString();
        ObjectCode = in.readString();
        ObjectName = in.readString();
        ObjectImgWebPath = in.readString();
        ObjectSpecil = in.readString();
        ObjectUnit = in.readString();
        ObjectPrice = in.readDouble();
        ObjectCount = in.readDouble();
        ObjectSum = in.readDouble();
        // If DiscountSum and DiscountProport were read in the opposite order, a written discount
        // of 5.0 with a proportion of 0.9 would come back as 0.9 and 5.0. No error would signal
        // it, because both are doubles and the Parcel holds no names.
        DiscountSum = in.readDouble();
        DiscountProport = in.readDouble();
        PaySum = in.readDouble();
        // Read last because it was written last; reading it before the doubles would misread the
        // stream.
        OrderDTime = in.readString();
    }
}
