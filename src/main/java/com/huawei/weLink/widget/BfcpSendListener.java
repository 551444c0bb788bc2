package com.huawei.weLink.widget;

/**
 * Hears how sending pictures as the auxiliary (BFCP) stream ends.
 */
public interface BfcpSendListener {
    void onSendResult(boolean isSuccess);

    void onSendCancel();

    void onCallClosed();
}
