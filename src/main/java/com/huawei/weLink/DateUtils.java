/*
 * Converts between epoch milliseconds and text in either a date-only or a date-and-minute pattern,
 * using the device's default time zone and the Chinese locale.
 */
package com.huawei.weLink;

import com.huawei.ecs.mtk.log.LogUI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String formatDate(long timeLong, boolean isMinue) {
        String model;
        if (isMinue) {
            model = "yyyy-MM-dd HH:mm";
        } else {
            model = "yyyy-MM-dd";
        }
        return formatDateWithPattern(timeLong, model);
    }

    private static String formatDateWithPattern(long timeLong,
                                                String pattern) {
        // A new formatter is made per call, so no SimpleDateFormat instance is shared between
        // calls or threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(new Date(timeLong));
    }

    public static long parseDate(String date, boolean isMinue) {
        String model;

        if (isMinue) {
            model = "yyyy-MM-dd HH:mm";
        } else {
            model = "yyyy-MM-dd";
        }

        return parseDateWithPattern(date ,model);
    }

    private static long parseDateWithPattern(String date ,String pattern){
        long timeLong;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            Date d = sdf.parse(date);
            timeLong = d.getTime();
        } catch (Throwable e) {
            LogUI.i("date string swap to long type error.");
            timeLong = 0;
        }
        return timeLong;
    }
}
