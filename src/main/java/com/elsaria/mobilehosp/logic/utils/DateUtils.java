/*
 * Date helpers: a weekday lookup for "yyyy-MM-dd" text, Monday-first numbering with a Chinese
 * weekday name built on it, and parsing that returns null on failure. MD5 hex hashing of bytes is
 * also here, built on bytesToHex.
 */
package com.elsaria.mobilehosp.logic.utils;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
 * 日期时间相关公用方法
 *
 */
public class DateUtils {
    /**
     * Any exception, not only a missing algorithm, yields an empty string; otherwise the result is
     * 32 lowercase hex digits.
     */
    public static String md5Hex(byte[] bytes) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5"); //创建一个提供信息摘要算法的对象，初始化为md5算法对象
            md5.reset();  //清除摘要
            md5.update(bytes);// 调用 md5 update()方法
            return bytesToHex(md5.digest(), "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Parses in the default time zone. Text that does not match the pattern throws ParseException
     * to the caller.
     */
    public static int getWeekdayIndex(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(formatter.parse(date));

        int weekday;
        // Calendar numbers Sunday as 1 through Saturday as 7. This remaps to Monday 1 through
        // Sunday 7, so Sunday (1) becomes 7 and Monday (2) becomes 1.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            weekday = 7;
        } else {
            weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
        }

        return weekday;
    }

    /**
     * Each byte becomes exactly two lowercase hex digits, zero-padded, with nothing between them:
     * bytes {10, -1} give "0aff".
     */
    public static String bytesToHex(byte[] bytes, String split) {
        String hex = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0, j = bytes.length; i < j; ++i) {
            hex = Integer.toHexString(0xFF & bytes[i]).length() == 1 ? "0" + Integer.toHexString(0xFF & bytes[i])
                    : Integer.toHexString(0xFF & bytes[i]);
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Maps the Monday-first index from 1 to 7 onto the Chinese weekday name. A ParseException from
     * the date text propagates.
     */
    public static String getChineseWeekday(String date) throws ParseException {
        int weekday = getWeekdayIndex(date);
        String strWeekday = "";
        switch (weekday) {
            case 1:
                strWeekday = "星期一";
                break;
            case 2:
                strWeekday = "星期二";
                break;
            case 3:
                strWeekday = "星期三";
                break;
            case 4:
                strWeekday = "星期四";
                break;
            case 5:
                strWeekday = "星期五";
                break;
            case 6:
                strWeekday = "星期六";
                break;
            case 7:
                strWeekday = "星期日";
                break;
        }
        return strWeekday;
    }

    /**
     * Parses the date strings shown in the date fields back into dates: text with format; text
     * that does not match gives null.
     */
    public static Date parseDate(String text, SimpleDateFormat format) {
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
