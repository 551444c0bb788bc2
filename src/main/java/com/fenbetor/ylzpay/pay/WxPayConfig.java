package com.fenbetor.ylzpay.pay;

/** WeChat app id of the payment in progress, for the WeChat result screen. */
public class WxPayConfig {
    public static String appId;
}
