/*
 * Serializable data holder for the signed-in user's profile and session: identity and card
 * details, a patient number, a token, a sign, phone and password, the currently chosen card, a
 * code and a logged-out flag. Fields are private with a getter and setter each and no checks.
 * toString renders the whole object as JSON through the application's shared Gson instance.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String PatNo;
    private String UserAddress;
    private String UserBirthDay;
    private String UserCardId;
    private String UserCardType;
    private String UserId;
    private String UserName;
    private String UserSex;
    private String UserSign;
    private String UserToken;
    private String UserUrl;
    /**
     * A new instance starts with false, the Java default for a boolean field; Gson reads and
     * writes it under the field name isLoginOut, not under the accessor names.
     */
    private boolean isLoginOut;
    private String phone;
    private String password;
    private String currentCard;
    private String Code;

    public String getCode() {
        return Code;
    }

    public String getCurrentCard() {
        return currentCard;
    }

    public String getPassword() {
        return password;
    }

    public String getPatNo() {
        return PatNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public String getUserBirthDay() {
        return UserBirthDay;
    }

    public String getUserCardId() {
        return UserCardId;
    }

    public String getUserCardType() {
        return UserCardType;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserSex() {
        return UserSex;
    }

    public String getUserSign() {
        return UserSign;
    }

    public String getUserToken() {
        return UserToken;
    }

    public String getUserUrl() {
        return UserUrl;
    }

    public boolean isLoginOut() {
        return isLoginOut;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCurrentCard(String currentCard) {
        this.currentCard = currentCard;
    }

    public void setIsLoginOut(boolean loginOut) {
        isLoginOut = loginOut;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPatNo(String patNo) {
        PatNo = patNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserAddress(String userAddress) {
        UserAddress = userAddress;
    }

    public void setUserBirthDay(String userBirthDay) {
        UserBirthDay = userBirthDay;
    }

    public void setUserCardId(String userCardId) {
        UserCardId = userCardId;
    }

    public void setUserCardType(String userCardType) {
        UserCardType = userCardType;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserSex(String userSex) {
        UserSex = userSex;
    }

    public void setUserSign(String userSign) {
        UserSign = userSign;
    }

    public void setUserToken(String userToken) {
        UserToken = userToken;
    }

    public void setUserUrl(String userUrl) {
        UserUrl = userUrl;
    }

    /**
     * Gson serializes fields rather than getters, so the output carries every non-transient field,
     * password and UserToken included, keyed by the field names as written. Under Gson's default
     * settings a null field is left out, but ThisApp.gson may be configured differently.
     */
    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }

}
