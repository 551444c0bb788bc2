/*
 * Holds one delivery address as plain fields and can cross Android component boundaries as a
 * Parcelable. Values enter through setters or the Parcel constructor, and leave through getters,
 * writeToParcel or the JSON produced by toString. writeToParcel and the Parcel constructor share
 * one strict field order, which is the only contract between them. No field is validated or given
 * a default, so each may be null until it is set.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 配送地址
 */
public class AddressModel implements Parcelable {


    /**
     * The Android framework calls this when it rebuilds the object from a Parcel. createFromParcel
     * hands the Parcel to the protected constructor, and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel source) {
            return new AddressModel(source);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };
    private String AddressId;
    private String IsDefault;
    private String ReceiveUser;
    private String ReceivePhone;
    private String ProvinceCode;
    private String CityCode;
    private String CountyCode;
    private String FullAddress;
    /**
     * A boxed Integer, unlike the String fields, so it can be null; writeValue and readValue carry
     * that null across the Parcel.
     */
    private Integer Serial;

    public AddressModel() {
    }

    public String getAddressId() {
        return this.AddressId;
    }

    public void setAddressId(String AddressId) {
        this.AddressId = AddressId;
    }

    public String getCityCode() {
        return this.CityCode;
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }

    public String getCountyCode() {
        return this.CountyCode;
    }

    public void setCountyCode(String CountyCode) {
        this.CountyCode = CountyCode;
    }

    public String getFullAddress() {
        return this.FullAddress;
    }

    public void setFullAddress(String FullAddress) {
        this.FullAddress = FullAddress;
    }

    public String getIsDefault() {
        return this.IsDefault;
    }

    public void setIsDefault(String IsDefault) {
        this.IsDefault = IsDefault;
    }

    public String getProvinceCode() {
        return this.ProvinceCode;
    }

    public void setProvinceCode(String ProvinceCode) {
        this.ProvinceCode = ProvinceCode;
    }

    public String getReceivePhone() {
        return this.ReceivePhone;
    }

    public void setReceivePhone(String ReceivePhone) {
        this.ReceivePhone = ReceivePhone;
    }

    public String getReceiveUser() {
        return this.ReceiveUser;
    }

    public void setReceiveUser(String ReceiveUser) {
        this.ReceiveUser = ReceiveUser;
    }

    public Integer getSerial() {
        return this.Serial;
    }

    public void setSerial(Integer Serial) {
        this.Serial = Serial;
    }

    @Override
    public String toString() {
        // Renders the object as a JSON string through the static ThisApp.gson instance instead of
        // a hand-written field list.
        return ThisApp.gson.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel stores values by position with no keys, so this order must match the reads in
        // the Parcel constructor exactly; moving one line shifts every later field.
        dest.writeString(this.AddressId);
        dest.writeString(this.IsDefault);
        dest.writeString(this.ReceiveUser);
        dest.writeString(this.ReceivePhone);
        dest.writeString(this.ProvinceCode);
        dest.writeString(this.CityCode);
        dest.writeString(this.CountyCode);
        dest.writeString(this.FullAddress);
        // writeValue is used rather than writeInt because writeInt cannot take a null Integer;
        // writeValue writes a type tag first, so a null Serial survives the round trip.
        dest.writeValue(this.Serial);
    }

    protected AddressModel(Parcel in) {
        this.AddressId = in.readString();
        this.IsDefault = in.readString();
        this.ReceiveUser = in.readString();
        this.ReceivePhone = in.readString();
        this.ProvinceCode = in.readString();
        this.CityCode = in.readString();
        this.CountyCode = in.readString();
        this.FullAddress = in.readString();
        // readValue returns Object, so it needs the cast; it must stay the last read to match
        // writeValue being the last write.
        this.Serial = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
