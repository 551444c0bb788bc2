/*
 * Response envelope like Account and OpenSms, carrying an SbcardEntity; its toString puts type
 * before entity, unlike those two. Callers can read entity and errorcode but not message, success
 * or type, which have no getters.
 */
package com.fenbetor.ylzpayment.sdk.bean.account;

import com.fenbetor.ylzpayment.sdk.bean.BaseBean;

public class Sbcard  extends BaseBean {
    private String message;
    private boolean success;
    private String errorcode;
    private String type;
    private SbcardEntity entity;

    public SbcardEntity getEntity() {
        return entity;
    }

    public String getErrorcode() {
        return errorcode;
    }

    @Override
    public String toString() {
        return "Sbcard{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", errorcode='" + errorcode + '\'' +
                ", type='" + type + '\'' +
                ", entity=" + entity +
                '}';
    }
}
