/*
 * Declares page-facing operations: JavaScript notification, notify-handler access, session
 * clearing and reload.
 */
package com.huawei.cloudlink.openapi;

import com.huawei.cloudlink.openapi.api.CLMNotifyHandler;

public interface NotifyBridge {
    void notifyJs(String method, String params);

    CLMNotifyHandler getNotifyHandler();
    void clearSession();
    void reloadPage();
}
