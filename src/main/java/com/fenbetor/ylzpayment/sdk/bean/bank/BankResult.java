/*
 * Response envelope for a BankEntity payload with message, success, errorcode and type; unlike the
 * account beans it does not extend BaseBean.
 */
package com.fenbetor.ylzpayment.sdk.bean.bank;

public class BankResult {
    private String message;
    private boolean success;
    private String errorcode;
    private BankEntity entity;
    private String type;

    public BankEntity getEntity() {
        return entity;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The label printed is "Bank", not the class name, so searches in logs should look for that
     * prefix.
     */
    @Override
    public String toString() {
        return "Bank{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", errorcode='" + errorcode + '\'' +
                ", entity=" + entity +
                ", type='" + type + '\'' +
                '}';
    }
}
