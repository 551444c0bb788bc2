package com.elsaria.mobilehosp.im.utils;

import android.annotation.SuppressLint;

import java.sql.Date;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class DateHelper {

    /**
     * 5分钟
     */
    public static final long DIS_INTERVAL = 5*60;

    /**
     * 根据时间戳转换为时间
     *
     * @param timestamp 时间戳
     * @return 日期字符串
     */
    public static String GetStringFormat(long timestamp) {
        // Timestamps are in seconds; times 1000 gives the milliseconds Date expects, e.g. 90
        // becomes 90000.
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(timestamp * 1000));
    }

    /**
     *  判断两个时间是否间隔了  DIS_INTERVAL
     * @param l1  时间戳1
     * @param l2  时间戳2
     * @return true : 是   false:否
     */
    public static boolean LongInterval(long l1, long l2) {
        // True only when l1 is more than 300 seconds after l2; exactly 300 gives false.
        if (l1 - l2 > DIS_INTERVAL) {
            return true;
        }
        return false;
    }

}
