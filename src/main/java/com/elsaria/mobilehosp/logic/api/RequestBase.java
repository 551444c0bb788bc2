/*
 * Request envelope sent to the server, carrying device, token, user and operation name,
 * coordinates as strings, and a free-form Data map of parameters. Callers fill it through the
 * setters and send the text from toString. toString turns the whole object into JSON and, when an
 * app id is configured, into encrypted Base64 text.
 */
package com.elsaria.mobilehosp.logic.api;

import android.util.Base64;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.CryptoUtils;

import java.io.Serializable;
import java.util.Map;

public class RequestBase implements Serializable {

    private String DeviceCode;
    private String CheckToken;
    private String CheckUser;
    private String OpName;
    private String Latitude;//纬度
    private String Longitude;//经度
    /**
     * Operation parameters as a map of Objects, so the server receives whatever JSON the
     * serializer produces for each value.
     */
    private Map<String,Object> Data;

    public String getCheckToken() {
        return CheckToken;
    }

    public String getCheckUser() {
        return CheckUser;
    }

    public Map<String, Object> getData() {
        return Data;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getOpName() {
        return OpName;
    }

    public void setCheckToken(String checkToken) {
        CheckToken = checkToken;
    }

    public void setCheckUser(String checkUser) {
        CheckUser = checkUser;
    }

    public void setData(Map<String, Object> data) {
        Data = data;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setOpName(String opName) {
        OpName = opName;
    }

    /**
     * Obtains a JSON representation of this object, encrypted and
     * Base64-encoded when a key is set.
     */
    public String toString() {
        String json = ThisApp.gson.toJson(this);
        //加密
        if (!ThisApp.appId.isEmpty()){
            CryptoUtils cryptoUtils = new CryptoUtils(ThisApp.appId);
            try {
                byte[] encryptResultFromUtil = cryptoUtils.encrypt(json.getBytes());
                // Base64.DEFAULT inserts line breaks into its output, so the returned text can
                // span several lines.
                String entrypStr = Base64.encodeToString(encryptResultFromUtil, Base64.DEFAULT);
                json = entrypStr;
            }catch (Exception e){
                // If encryption throws, the trace is printed and json still holds the plain JSON,
                // so callers get unencrypted text rather than an exception.
                e.printStackTrace();
            }
        }

        return  json;
    }

}
