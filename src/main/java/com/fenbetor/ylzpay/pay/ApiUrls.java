/*
 * Holds the payment server's base address and two cashier endpoints, which are built from baseUrl
 * once, when the class loads.
 */
package com.fenbetor.ylzpay.pay;

/**
 * API地址管理
 */
public class ApiUrls {

    public static String baseUrl = "http://203.0.113.20:7090/onepay-web";


    /** 接口：收银台信息 */
    public static final String cashierInfoUrl = baseUrl + "/cashier/info";

    /**查询是否已支付 接口*/
    public static final String cashierQueryUrl = baseUrl + "/cashier/query";

}
