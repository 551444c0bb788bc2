/*
 * Data holder for a response envelope with a message, a success flag, an error code, a type string
 * and an AccountEntity payload. No setters or constructors are declared, so the private fields can
 * only be filled reflectively; success and type have no getters and show up only through toString.
 */
package com.fenbetor.ylzpayment.sdk.bean.account;

import com.fenbetor.ylzpayment.sdk.bean.BaseBean;

public class Account extends BaseBean {

    public String getMessage() {
        return message;
    }

    private String message;
    private boolean success;
    private String errorcode;
    private AccountEntity entity;
    private String type;

    public AccountEntity getEntity() {
        return entity;
    }

    public String getErrorcode() {
        return errorcode;
    }

    @Override
    public String toString() {
        return "Account{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", errorcode='" + errorcode + '\'' +
                ", entity=" + entity +
                ", type='" + type + '\'' +
                '}';
    }
}
