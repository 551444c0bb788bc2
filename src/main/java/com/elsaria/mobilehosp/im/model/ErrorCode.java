/*
 * Failure categories handed to LoginCallBack.onFailure along with a message.
 */
package com.elsaria.mobilehosp.im.model;

public enum ErrorCode {
    UNKNOWN, TIMEOUT, AUTHORIZATION_FAIL, AUTHORIZATION_CANCEL, EXCEPTION, OTHERERROR
}
