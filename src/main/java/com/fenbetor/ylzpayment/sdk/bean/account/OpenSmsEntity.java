/*
 * Payload of OpenSms with lockSecond, mobilePhone, signTn and userState, all Strings; only signTn
 * has a getter, and lockSecond stays a String that is never parsed here.
 */
package com.fenbetor.ylzpayment.sdk.bean.account;

import com.fenbetor.ylzpayment.sdk.bean.BaseBean;

public class OpenSmsEntity  extends BaseBean {
    private String lockSecond;
    private String mobilePhone;
    private String signTn;
    private String userState;

    public String getSignTn() {
        return signTn;
    }

    @Override
    public String toString() {
        return "OpenSmsEntity{" +
                "lockSecond='" + lockSecond + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", signTn='" + signTn + '\'' +
                ", userState='" + userState + '\'' +
                '}';
    }
}
