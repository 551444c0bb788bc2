package com.huawei.cloudlink.openapi.api;

/**
 * Receives the result of one open API call (init, login, call, joinMeetingById, ...).
 */
public interface CLMCompleteHandler {
    void onCompleted(CLMResult result);
}
