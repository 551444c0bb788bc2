/*
 * Response envelope with the same five fields as Account but an OpenSmsEntity payload; message,
 * errorcode and entity have getters, while success and type appear only in toString. With no
 * setters or constructors, the fields are filled reflectively or stay at their defaults of null
 * and false.
 */
package com.fenbetor.ylzpayment.sdk.bean.account;

import com.fenbetor.ylzpayment.sdk.bean.BaseBean;

public class OpenSms  extends BaseBean {
    private String message;
    public String getMessage() {
        return message;
    }

    private boolean success;
    private String errorcode;
    private OpenSmsEntity entity;
    private String type;

    public OpenSmsEntity getEntity() {
        return entity;
    }

    public String getErrorcode() {
        return errorcode;
    }

    @Override
    public String toString() {
        return "OpenSms{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", errorcode='" + errorcode + '\'' +
                ", entity=" + entity +
                ", type='" + type + '\'' +
                '}';
    }
}
