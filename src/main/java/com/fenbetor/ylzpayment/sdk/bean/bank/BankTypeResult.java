/*
 * Response envelope for a BankTypeEntity payload, shaped like BankResult and likewise not
 * extending BaseBean; getEntity().getItem() reaches the single item, and either step can return
 * null. Its toString is labelled "BankType".
 */
package com.fenbetor.ylzpayment.sdk.bean.bank;

public class BankTypeResult {
    private String message;
    private boolean success;
    private String errorcode;
    private String type;
    private BankTypeEntity entity;

    public BankTypeEntity getEntity() {
        return entity;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BankType{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", errorcode='" + errorcode + '\'' +
                ", type='" + type + '\'' +
                ", entity=" + entity +
                '}';
    }
}
