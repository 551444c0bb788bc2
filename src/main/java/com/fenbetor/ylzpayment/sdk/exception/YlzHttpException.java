package com.fenbetor.ylzpayment.sdk.exception;

/** A failed gateway request (network, timeout, HTTP status); the message is shown to the user. */
public class YlzHttpException extends RuntimeException {

    public YlzHttpException(String message) {
        super(message);
    }
}
