/*
 * Declares a package-private class with no members.
 */
package com.elsaria.mobilehosp.logic.utils;

class EmptyUtils {
}
