/*
 * Declares an empty marker interface; implementing it adds no methods.
 */
package com.elsaria.mobilehosp.app;

public interface NotObfuscateInterface {
}
