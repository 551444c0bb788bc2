package com.velsanix.navigation.navi;

/**
 * Result codes the Cordova plugins send to the web pages in the "code" field.
 */
public class Code {
    public static final String SUCCESS = "0";
    public static final String returnOk = "1";
    public static final String noLocation = "2";
    public static final String isLocating = "3";
    public static final String locationEnd = "4";
    public static final String startTest = "5";
    public static final String testComplete = "6";
    public static final String downloadOK = "7";
    public static final String enter_geo = "8";
    public static final String exit_geo = "9";
    public static final String sendOk = "10";
    public static final String sendFail = "11";
}
