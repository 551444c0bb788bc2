/*
 * Generic reply envelope with Code, Msg and a Data payload of type T; unlike ResponseBase, its
 * fields are public, so callers can read them directly without the getters.
 */
package com.elsaria.mobilehosp.logic.api;

public class ResponseDataApi<T> {

    public int Code;
    public String Msg;
    public T Data;

    public int getCode() {
        return Code;
    }

    public T getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(T data) {
        Data = data;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
