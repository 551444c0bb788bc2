/*
 * Data holder for one transaction record: the record and user it belongs to, the amount, the
 * transaction type, the payment type, a description, an outside identifier and the creation date.
 * All nine fields are private strings, each with a getter and setter and no checks.
 */
package com.elsaria.mobilehosp.logic.model;

public class Trans {
    private String CreateDate;
    private String OutUniqId;
    private String PayType;
    private String RecordId;
    private String TransDesc;
    /**
     * The amount is text, not a number, so any sum or comparison needs parsing, and the caller has
     * to handle a null or malformed value.
     */
    private String TransMoney;
    private String TransType;
    private String UserId;
    private String UserRealName;

    public String getCreateDate() {
        return CreateDate;
    }

    public String getOutUniqId() {
        return OutUniqId;
    }

    public String getPayType() {
        return PayType;
    }

    public String getRecordId() {
        return RecordId;
    }

    public String getTransDesc() {
        return TransDesc;
    }

    public String getTransMoney() {
        return TransMoney;
    }

    public String getTransType() {
        return TransType;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserRealName() {
        return UserRealName;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setOutUniqId(String outUniqId) {
        OutUniqId = outUniqId;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public void setTransDesc(String transDesc) {
        TransDesc = transDesc;
    }

    public void setTransMoney(String transMoney) {
        TransMoney = transMoney;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserRealName(String userRealName) {
        UserRealName = userRealName;
    }
}
