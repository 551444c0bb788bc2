/*
 * Holds DEFAULT_STATE, the type that WLVideoFragment.handleSetBackground paints black for.
 */
package com.huawei.weLink;

/**
 * weLink通用常量
 */
public class CommonConstants {

    public static final Integer DEFAULT_STATE = 1;
}
