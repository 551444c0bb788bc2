/*
 * Represents one delivery address with its receiver, phone, province, city and county codes and
 * names, zip code, coordinates, default flag and serial number. It implements Parcelable so
 * Android can pass it between components. writeToParcel and the Parcel constructor move the fields
 * in one fixed sequence, and CREATOR rebuilds instances from that stream, while toString renders
 * JSON through ThisApp.gson instead.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsaria.mobilehosp.app.ThisApp;

public class ConsigneeInfo implements Parcelable {

    private String AddressId;//收货地址ID
    /**
     * The default flag, longitude and latitude are kept as strings, so callers compare or parse
     * them themselves.
     */
    private String IsDefault;//是否默认地址
    private String ReceiveUser;//收货人名称
    private String ProvinceCode;//省份代码
    private String ProvinceName;//省名称
    private String CityCode;//城市代码
    private String CityName; //城市名称
    private String CountyCode;//县市（区）代码
    private String CountyName;//县市（区）名称
    private String ReceivePhone;//收货人电话
    private String FullAddress;//详细地址
    /**
     * Serial is the one primitive field and is marshalled with writeInt and readInt, so it reads
     * back as 0 when never set, while unset strings read back as null.
     */
    private int Serial;
    private String ZipCode;//邮编
    private String Longitude; //经度
    private String Latitude; //纬度

    /**
     * Returns the same CREATOR instance that Android's Parcelable machinery looks up by that field
     * name.
     */
    public static Creator<ConsigneeInfo> getCREATOR() {
        return CREATOR;
    }

    public String getAddressId() {
        return AddressId;
    }

    public String getCityCode() {
        return CityCode;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCountyCode() {
        return CountyCode;
    }

    public String getCountyName() {
        return CountyName;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getReceivePhone() {
        return ReceivePhone;
    }

    public String getReceiveUser() {
        return ReceiveUser;
    }

    public int getSerial() {
        return Serial;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setAddressId(String addressId) {
        AddressId = addressId;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCountyCode(String countyCode) {
        CountyCode = countyCode;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
    }

    public void setFullAddress(String fullAddress) {
        FullAddress = fullAddress;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public void setReceivePhone(String receivePhone) {
        ReceivePhone = receivePhone;
    }

    public void setReceiveUser(String receiveUser) {
        ReceiveUser = receiveUser;
    }

    public void setSerial(int serial) {
        Serial = serial;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; only strings and one int are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; moving or
        // adding one field on only one side shifts the stream, so every later field is read into
        // the wrong slot.
        dest.writeString(this.AddressId);
        dest.writeString(this.IsDefault);
        dest.writeString(this.ReceiveUser);
        dest.writeString(this.ProvinceCode);
        dest.writeString(this.ProvinceName);
        dest.writeString(this.CityCode);
        dest.writeString(this.CityName);
        dest.writeString(this.CountyCode);
        dest.writeString(this.CountyName);
        dest.writeString(this.ReceivePhone);
        dest.writeString(this.FullAddress);
        // Serial sits between FullAddress and ZipCode in the stream, and the constructor reads it
        // back at the same position with readInt.
        dest.writeInt(this.Serial);
        dest.writeString(this.ZipCode);
        dest.writeString(this.Longitude);
        dest.writeString(this.Latitude);
    }

    /**
     * Needed besides the Parcel constructor so code can create an empty instance and fill it
     * through the setters.
     */
    public ConsigneeInfo() {
    }

    /**
     * Protected, so outside this package only subclasses reach it besides CREATOR; it consumes the
     * values in the same sequence writeToParcel produced them.
     */
    protected ConsigneeInfo(Parcel in) {
        this.AddressId = in.readString();
        this.IsDefault = in.readString();
        this.ReceiveUser = in.readString();
        this.ProvinceCode = in.readString();
        this.ProvinceName = in.readString();
        this.CityCode = in.readString();
        this.CityName = in.readString();
        this.CountyCode = in.readString();
        this.CountyName = in.readString();
        this.ReceivePhone = in.readString();
        this.FullAddress = in.readString();
        this.Serial = in.readInt();
        this.ZipCode = in.readString();
        this.Longitude = in.readString();
        this.Latitude = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one address and newArray to size the array when
     * several addresses are unparcelled together.
     */
    public static final Parcelable.Creator<ConsigneeInfo> CREATOR = new Parcelable.Creator<ConsigneeInfo>() {
        @Override
        public ConsigneeInfo createFromParcel(Parcel source) {
            return new ConsigneeInfo(source);
        }

        @Override
        public ConsigneeInfo[] newArray(int size) {
            return new ConsigneeInfo[size];
        }
    };
}
