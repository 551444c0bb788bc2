package com.elsaria.mobilehosp.logic.api;

/**
 * Base of the payment gateway's replies; no caller reads fields of its own.
 */
public class ResponsePayErrorModel {
}
