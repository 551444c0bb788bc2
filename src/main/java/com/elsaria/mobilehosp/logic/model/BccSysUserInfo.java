/*
 * Holds a system user's id, name, image and belong fields, and can be passed between Android
 * components as a Parcelable. writeToParcel writes the four strings and the Parcel constructor
 * reads them back in the same fixed order. toString renders the fields as JSON through
 * ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 系统用户信息
 */
public class BccSysUserInfo implements Parcelable {


    /**
     * The framework uses createFromParcel to rebuild an instance through the protected Parcel
     * constructor.
     */
    public static final Creator<BccSysUserInfo> CREATOR = new Creator<BccSysUserInfo>() {
        @Override
        public BccSysUserInfo createFromParcel(Parcel source) {
            return new BccSysUserInfo(source);
        }

        @Override
        public BccSysUserInfo[] newArray(int size) {
            return new BccSysUserInfo[size];
        }
    };
    private String UserId;
    private String UserName;
    private String UserImage;
    private String UserBelong;

    public BccSysUserInfo() {
    }

    public String getUserBelong() {
        return UserBelong;
    }

    public void setUserBelong(String userBelong) {
        UserBelong = userBelong;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String userImage) {
        UserImage = userImage;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel keeps no field names, so these four writes must stay in the same order as the
        // four reads below.
        dest.writeString(this.UserId);
        dest.writeString(this.UserName);
        dest.writeString(this.UserImage);
        dest.writeString(this.UserBelong);
    }

    /**
     * Reads the strings in write order; writeString and readString both allow null, so unset
     * fields come back as null.
     */
    protected BccSysUserInfo(Parcel in) {
        this.UserId = in.readString();
        this.UserName = in.readString();
        this.UserImage = in.readString();
        this.UserBelong = in.readString();
    }
}
