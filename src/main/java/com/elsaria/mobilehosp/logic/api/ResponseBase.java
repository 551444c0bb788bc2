/*
 * Common envelope for the server's replies: an int Code, which is 0 beside an ok Msg in the
 * samples, and a message string.
 */
package com.elsaria.mobilehosp.logic.api;

public class ResponseBase {

    private int Code;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

}
