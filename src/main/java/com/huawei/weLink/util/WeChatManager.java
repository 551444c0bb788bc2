package com.huawei.weLink.util;

import android.content.pm.PackageManager;

import com.huawei.cloudlink.openapi.ApplicationManager;

/**
 * Access to WeChat for sharing invitations. Sharing goes through WeChat's share screen (ShareUtil),
 * so the only question asked here is whether WeChat is installed.
 */
public final class WeChatManager {
    private static final WeChatManager INSTANCE = new WeChatManager();

    private final WxApi wxApi = new WxApi();

    private WeChatManager() {
    }

    public static WeChatManager getInstance() {
        return INSTANCE;
    }

    public WxApi getWxApi() {
        return wxApi;
    }

    /** What the meeting asks of WeChat. */
    public static final class WxApi {
        public boolean isWXAppInstalled() {
            try {
                ApplicationManager.getApplication().getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
