package com.huawei.cloudlink.openapi.api;

/**
 * Other settings for clmInit: config is sent to the page with the init command when not empty.
 */
public class CLMConfig {
    public String config;
}
