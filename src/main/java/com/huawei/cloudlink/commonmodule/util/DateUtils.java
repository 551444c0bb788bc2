package com.huawei.cloudlink.commonmodule.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Date Utils
 *
 */
public final class DateUtils
{
    /**
     * There is one mutable DateFormat per pattern, shared by every caller. Neither HashMap nor
     * SimpleDateFormat guards concurrent use, so use these methods from one thread at a time.
     */
    private static Map<String, DateFormat> formatCache = new HashMap<>();

    /**
     * Format UTC time of {@code time} {@code format} e.g. {@code yyyy-MM-dd'T'HH:mm:ss'Z'}
     */
    public static String formatUtc(long time, String format)
    {
        DateFormat dateFormat = DateUtils.getCachedFormat(format);
        // This changes the shared instance. Later formatLocal or parseTime calls with the same
        // pattern will also use GMT.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return dateFormat.format(new Date(time));
    }

    /**
     * Format time of {@code time} {@code format} with the cached format's time zone
     */
    public static String formatLocal(long time, String format)
    {
        DateFormat dateFormat = DateUtils.getCachedFormat(format);
        return dateFormat.format(new Date(time));
    }

    /**
     * 获取缓存的 {@link DateFormat}
     * @param format e.g. {@code yyyy-MM-dd'T'HH:mm:ss'Z'}
     * @return the chached data format
     */
    private static DateFormat getCachedFormat(String format)
    {
        DateFormat dateFormat = formatCache.get(format);
        if (dateFormat == null)
        {
            // English locale keeps month and day names the same whatever the device language.
            dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            formatCache.put(format, dateFormat);
        }
        return dateFormat;
    }

    /**
     * Parse time of {@code time} {@code format} to milliseconds
     * @return the milliseconds of {@code time}
     */
    public static long parseTime(String time, String format) throws ParseException
    {
        DateFormat dateFormat = DateUtils.getCachedFormat(format);
        // Throws ParseException when the start of the text does not match the pattern.
        Date date = dateFormat.parse(time);
        return date.getTime();
    }
}
