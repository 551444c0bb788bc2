/*
 * Holds one cart entry (cart id, image URL, object code and name, price, specification, unit and
 * count) and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor share one fixed order of eight fields, with Price a double and ObjectCount an int.
 * toString is built by hand.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingCart implements Parcelable {
    private String CartId;
    private String ImageUrl;
    private String ObjectCode;
    private String ObjectName; // 药品名称
    /**
     * No line total is stored; anything that needs one must compute it from Price and ObjectCount.
     */
    private double Price; // 药品价格
    private String Speci; // 药品规格
    private String UnitName; // 药品单位
    private int ObjectCount; // 药品数量

    public ShoppingCart() {
    }

    public String getCartId() {
        return CartId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getObjectCode() {
        return ObjectCode;
    }

    public int getObjectCount() {
        return ObjectCount;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public double getPrice() {
        return Price;
    }

    public String getSpeci() {
        return Speci;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setCartId(String cartId) {
        CartId = cartId;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setObjectCode(String objectCode) {
        ObjectCode = objectCode;
    }

    public void setObjectCount(int objectCount) {
        ObjectCount = objectCount;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setSpeci(String speci) {
        Speci = speci;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    @Override
    public String toString() {
        // Every value, including the double Price and the int ObjectCount, is wrapped in single
        // quotes, so a price of 12.5 prints as Price='12.5'.
        return "ShoppingCart{" +
                "CartId='" + CartId + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", ObjectCode='" + ObjectCode + '\'' +
                ", ObjectName='" + ObjectName + '\'' +
                ", Price='" + Price + '\'' +
                ", Speci='" + Speci + '\'' +
                ", UnitName='" + UnitName + '\'' +
                ", ObjectCount='" + ObjectCount + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is four Strings, the double Price, two Strings, then the int ObjectCount; the
        // constructor must read them in this same order.
        dest.writeString(this.CartId);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.ObjectCode);
        dest.writeString(this.ObjectName);
        dest.writeDouble(this.Price);
        dest.writeString(this.Speci);
        dest.writeString(this.UnitName);
        dest.writeInt(this.ObjectCount);
    }

    /**
     * Reads back the layout written by writeToParcel; a mismatch would not fail here but would
     * leave fields silently holding each other's values.
     */
    protected ShoppingCart(Parcel in) {
        this.CartId = in.readString();
        this.ImageUrl = in.readString();
        this.ObjectCode = in.readString();
        this.ObjectName = in.readString();
        this.Price = in.readDouble();
        this.Speci = in.readString();
        this.UnitName = in.readString();
        this.ObjectCount = in.readInt();
    }

    /**
     * The framework finds this field by the name CREATOR; newArray only allocates, leaving each
     * slot null.
     */
    public static final Parcelable.Creator<ShoppingCart> CREATOR = new Parcelable.Creator<ShoppingCart>() {
        @Override
        public ShoppingCart createFromParcel(Parcel source) {
            return new ShoppingCart(source);
        }

        @Override
        public ShoppingCart[] newArray(int size) {
            return new ShoppingCart[size];
        }
    };
}
