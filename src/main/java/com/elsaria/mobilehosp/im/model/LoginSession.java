package com.elsaria.mobilehosp.im.model;

/**
 * The session an account login of the TLS flow hands to LoginCallBack.onSuccess; nothing in the app reads it.
 */
public class LoginSession {
}
