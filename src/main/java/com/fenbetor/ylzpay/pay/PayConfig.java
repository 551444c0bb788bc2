/*
 * Global switches read by the payment code; unionTestMode makes PayManager start UnionPay in mode
 * "01" instead of "00".
 */
package com.fenbetor.ylzpay.pay;

import android.graphics.Color;

/**
 * 支付配置
 */
public class PayConfig {

    /**
     * 是否启用调试模式
     */
    public static boolean debugMode = false;

    public static boolean enabledFlag = true;

    /**
     * 主题色
     */
    public static int themeColor = Color.parseColor("#2fa1f2");

    /**
     * 是否是银联支付测试模式
     */
    public static boolean unionTestMode = false;

}
