/*
 * Holds a payment result: error code, message, success flag, an untyped sources object, openid,
 * method and extra, each set through its own setter. Only errCode, message and method can be read
 * back, and toString prints every field except extra.
 */
package com.fenbetor.ylzpay.bean;

/**
 * Mutable result passed back to the caller. Fields start as 0, null and false until set. sources
 * keeps the reference it is given, of any type.
 */
public class RespBean {

    private int errCode;
    private String message;
    private boolean success;
    /**
     * Printed by toString through the object's own toString, or as null when unset.
     */
    private Object sources;
    private String openid;
    private String method;
    private String extra;

    public int getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    @Override
    public String toString() {
        // String concatenation prints unset strings as null. The single quotes mark where each
        // string value starts and ends.
        return "RespBean{" +
                "errCode=" + errCode +
                ", message='" + message + '\'' +
                ", success=" + success +
                ", sources=" + sources +
                ", openid='" + openid + '\'' +
                ", method='" + method + '\'' +
                '}';
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSources(Object sources) {
        this.sources = sources;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
