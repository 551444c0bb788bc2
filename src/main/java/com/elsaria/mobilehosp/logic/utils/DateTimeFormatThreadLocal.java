package com.elsaria.mobilehosp.logic.utils;

import java.text.SimpleDateFormat;

/**
 * SimpleDateFormat is not thread-safe, so each thread gets its own "yyyy-MM-dd HH:mm:ss" instance.
 */
final class DateTimeFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
