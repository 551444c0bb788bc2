/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, created on that thread's first get.
 */
package com.elsaria.mobilehosp.logic.utils;

import java.text.SimpleDateFormat;

final class DateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
