package com.fenbetor.ylzpay.pay;

public class StringUtils {

    /** True for null, "" and blank text. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
