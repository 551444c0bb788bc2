package com.huawei.weLink.widget;

/**
 * Hears how sending the previewed picture ends, and that the call closed meanwhile.
 */
public interface SendResultCallback {
    void onSendResult(boolean isSuccess);

    void onCallClosed();
}
