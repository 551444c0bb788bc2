/*
 * One linked-user record inside AccountEntity, holding card, identity, phone and link-state
 * fields, all as Strings. Only four fields have getters; the rest can be read only through
 * toString.
 */
package com.fenbetor.ylzpayment.sdk.bean.account;

import com.fenbetor.ylzpayment.sdk.bean.BaseBean;

public class OnlineUserLink extends BaseBean {

    private String userId;
    private String cardType;
    private String cardNo;
    private String userName;
    private String userSex;
    private String idType;
    private String idNo;
    private String mobilePhone;
    private String linkId;
    private String linkDefultAccount;
    private String linkState;

    public String getCardNo() {
        return cardNo;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Prints every field in full, including cardNo, idNo and mobilePhone, so any log line that
     * includes this object or its parent AccountEntity carries those values.
     */
    @Override
    public String toString() {
        return "OnlineUserLink{" +
                "userId='" + userId + '\'' +
                ", cardType='" + cardType + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", userName='" + userName + '\'' +
                ", userSex='" + userSex + '\'' +
                ", idType='" + idType + '\'' +
                ", idNo='" + idNo + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", linkId='" + linkId + '\'' +
                ", linkDefultAccount='" + linkDefultAccount + '\'' +
                ", linkState='" + linkState + '\'' +
                '}';
    }



}
